package ui.motion.core.property;

import sdk.core.bus.action.TypedAction;
import ui.motion.core.EventBus;

/**
 * A property that holds whole numbers; the bus reports it with an int value.
 */
public class IntValueProperty extends PropertyBase implements TypedAction {

  public IntValueProperty(String name) {
    super(name);
  }

  @Override
  public void setValue(EventBus target, float value) {
    super.setValue(target, Math.round(value));
  }
}
