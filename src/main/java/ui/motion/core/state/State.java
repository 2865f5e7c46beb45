package ui.motion.core.state;

import androidx.collection.ArrayMap;

import java.util.Collection;

import ui.motion.core.config.ConfigLink;
import ui.motion.core.property.PropertyBase;

/**
 * A named set of property values.
 */
public class State {

  public final Object key;

  public final ArrayMap<PropertyBase, Double> values = new ArrayMap<>();

  /**
   * Configs this state takes for its own runs.
   */
  public ConfigLink config;

  public State(Object key) {
    this.key = key;
  }

  public Object key() {
    return key;
  }

  /**
   * Readies a built-in state for the values of a new call: those of the last call are dropped.
   */
  public void enable() {
    values.clear();
  }

  public Collection<PropertyBase> collectNames() {
    return values.keySet();
  }

  public void setInt(PropertyBase property, int value) {
    values.put(property, (double) value);
  }

  public void setFloat(PropertyBase property, float value) {
    values.put(property, (double) value);
  }

  public double get(PropertyBase property) {
    Double value = values.get(property);
    return value != null ? value : 0;
  }

  public void applyConfig(ConfigLink link) {
    config = link;
  }

  @Override
  public String toString() {
    return key + " " + values;
  }
}
