package ui.motion.core;

import androidx.collection.ArrayMap;

import java.util.ArrayList;

import sdk.core.bus.dispatch.EventDispatcher;
import ui.motion.core.internal.Tracker;
import ui.motion.core.property.IntValueProperty;
import ui.motion.core.property.Property;
import ui.motion.core.property.PropertyBase;

/**
 * The animated target: an object, the values of its properties, its tracker and the listener bus it
 * owns.
 */
public class EventBus implements sdk.core.bus.EventBus {

  public final Object object;

  /**
   * Values of the properties that no object field backs.
   */
  public final ArrayMap<PropertyBase, Float> values = new ArrayMap<>();

  /**
   * Properties found by name; a property's id is its index here.
   */
  public final ArrayList<PropertyBase> properties = new ArrayList<>();

  public final Tracker tracker = new Tracker(this);

  public final EventDispatcher dispatcher = new EventDispatcher(this);

  public EventBus(Object object) {
    this.object = object;
  }

  @Override
  public String getName() {
    return String.valueOf(object);
  }

  /**
   * Runs the task once the target can take values. A plain object always can.
   */
  public void onReady(Runnable task) {
    task.run();
  }

  public Tracker getTracker() {
    return tracker;
  }

  public float getFloat(PropertyBase property) {
    return property.getValue(this);
  }

  public double valueOf(PropertyBase property) {
    return property.getValue(this);
  }

  public void setValueOf(PropertyBase property, double value) {
    property.setValue(this, (float) value);
  }

  public void setFloat(PropertyBase property, float value) {
    property.setValue(this, value);
  }

  /**
   * The property of that name, made on first use: an int one when an Integer value follows it.
   */
  public PropertyBase findProperty(String name, Class<?> valueType) {
    for (PropertyBase property : properties) {
      if (property.name.equals(name)) {
        return property;
      }
    }

    PropertyBase property = valueType == Integer.class ? new IntValueProperty(name) : new Property(name);
    properties.add(property);
    return property;
  }

  public PropertyBase getPropertyById(int id) {
    return id >= 0 && id < properties.size() ? properties.get(id) : null;
  }
}
