package ui.motion.core.state;

import ui.motion.core.EventBus;
import ui.motion.core.StateStyle;
import ui.motion.core.config.Config;

/**
 * The states of a target. Several stores behind one proxy share the states that getState and lookup give.
 */
public interface StateStore extends StateStyle {

  /**
   * Animates to the state of that key, or to the inline values given with it.
   */
  StateStyle animateTo(Object key, Config... configs);

  /**
   * Sets the state at once.
   */
  StateStyle setState(Object name);

  /**
   * Registers the target with the runner.
   */
  void registerTarget();

  EventBus getTarget();

  State lookup(Object key);

  void register(State state);

  default State getState(Object key) {
    return lookup(key);
  }
}
