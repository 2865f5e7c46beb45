package ui.motion.core.internal;

import ui.motion.core.EventBus;
import ui.motion.core.state.State;

/**
 * Hands a target that takes a state at once to the runner, which tracks it from then on.
 */
public class Hub {

  public static void dispatch(EventBus target, State state) {
    AnimRunner.getInstance().register(target);
  }
}
