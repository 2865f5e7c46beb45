package ui.motion.core.internal;

import java.util.ArrayList;

import ui.motion.core.EventBus;
import ui.motion.core.config.ConfigLink;
import ui.motion.core.property.PropertyBase;
import ui.motion.core.state.State;

/**
 * The runs going on a target.
 */
public class Tracker {

  public final EventBus target;

  public final ArrayList<AnimRunner.Run> runs = new ArrayList<>();

  public Tracker(EventBus target) {
    this.target = target;
  }

  /**
   * On once the runner tracks the target.
   */
  public boolean isEnabled() {
    return AnimRunner.getInstance().targets.contains(target);
  }

  /**
   * These properties are about to take new values: the running runs let go of them.
   */
  public void setPending(PropertyBase... names) {
    for (AnimRunner.Run run : new ArrayList<>(runs)) {
      run.drop(names);
    }
  }

  /**
   * Sets the state's values at once; the link's listeners hear the begin, the values and the end.
   */
  public void apply(State state, ConfigLink link) {
    AnimRunner.Run run = new AnimRunner.Run(target, null, state, link);

    run.onAnimationStart(null);
    run.update(1f);
    run.onAnimationEnd(null);
  }
}
