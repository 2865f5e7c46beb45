package com.anim.state;

import android.view.View;

import com.anim.state.model.ViewState;
import com.evvemex.more.R;

import ui.motion.core.EventBus;
import ui.motion.core.state.StateBinder;
import ui.motion.core.state.StateStore;

/**
 * The states of one view: set at once or animated, through a StateBinder on the view's target.
 */
public class StateAnimator {

  public final StateStore store;

  public StateAnimator(final View view) {
    // A view takes values once it is attached to a window.
    store = StateBinder.bind(new EventBus(view) {
      @Override
      public void onReady(Runnable task) {
        if (view.isAttachedToWindow()) {
          task.run();
        } else {
          view.post(task);
        }
      }
    });
    store.registerTarget();
  }

  /**
   * The view's animator, made on first use, so every call reaches the same runs.
   */
  public static StateAnimator of(View view) {
    StateAnimator animator = (StateAnimator) view.getTag(R.id.state_animator);

    if (animator == null) {
      animator = new StateAnimator(view);
      view.setTag(R.id.state_animator, animator);
    }

    return animator;
  }

  public StateAnimator states() {
    return this;
  }

  public StateAnimator setState(ViewState state) {
    store.setState(state);
    return this;
  }

  public StateAnimator animateTo(ViewState state) {
    store.animateTo(state);
    return this;
  }
}
