package ui.motion.core.config;

import sdk.core.bus.binding.ListenerBinding;
import ui.motion.core.listener.Listener;
import ui.motion.core.util.trigger.TriggerEvent;

/**
 * The listeners and trigger of a run, bound on the target's bus.
 */
public class Config extends ListenerBinding {

  public TriggerEvent trigger;

  public void addListener(Listener listener) {
    subscribers.add(listener);
  }

  public void setTrigger(TriggerEvent trigger) {
    subscribers.remove(this.trigger);
    this.trigger = trigger;
    subscribers.add(trigger);
  }
}
