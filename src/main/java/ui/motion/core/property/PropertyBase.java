package ui.motion.core.property;

import sdk.core.bus.action.Action;
import ui.motion.core.EventBus;

/**
 * A named value of a target. This one keeps its value in the target's store; a property of a real
 * object reads and writes the object instead.
 */
public class PropertyBase implements Action {

  public final String name;

  public PropertyBase(String name) {
    this.name = name;
  }

  public float getValue(EventBus target) {
    Float value = target.values.get(this);
    return value != null ? value : 0f;
  }

  public void setValue(EventBus target, float value) {
    target.values.put(this, value);
  }

  @Override
  public String toString() {
    return name;
  }
}
