package ui.motion.core.internal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import sdk.core.bus.binding.ListenerBinding;
import sdk.core.bus.dispatch.Registration;
import sdk.core.bus.scope.ScopeTracker;
import sdk.core.bus.util.ArrayChecks;
import ui.motion.core.EventBus;
import ui.motion.core.config.ConfigLink;
import ui.motion.core.property.PropertyBase;
import ui.motion.core.state.State;

/**
 * Runs states on targets with framework animators, on the calling (main) Looper.
 */
public class AnimRunner {

  public final Set<EventBus> targets = Collections.newSetFromMap(new WeakHashMap<EventBus, Boolean>());

  public static AnimRunner getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public void register(EventBus target) {
    targets.add(target);
  }

  /**
   * Moves each property of to from its value in from (else its current value) to its value in to.
   */
  public void run(EventBus target, State from, State to, ConfigLink link) {
    register(target);

    if (to.config != null && to.config != link) {
      link.addLink(to.config);
    }

    Run run = new Run(target, from, to, link);

    target.getTracker().setPending(to.collectNames().toArray(new PropertyBase[0]));
    run.start();
  }

  public static class InstanceHolder {
    public static final AnimRunner INSTANCE = new AnimRunner();
  }

  /**
   * One run of a state on a target. Each property has a registration that the bus reports.
   */
  public static class Run extends AnimatorListenerAdapter implements ValueAnimator.AnimatorUpdateListener {

    public final EventBus target;

    public final State to;

    public final ConfigLink link;

    /**
     * Start and end value of each property still run.
     */
    public final ArrayMap<Registration, double[]> ranges = new ArrayMap<>();

    public final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);

    public Run(EventBus target, State from, State to, ConfigLink link) {
      this.target = target;
      this.to = to;
      this.link = link;
      Object scope = ScopeTracker.getInstance().getCurrentScope();

      for (PropertyBase property : to.collectNames()) {
        Registration registration = new Registration();
        registration.action = property;
        registration.scoped = true;
        registration.scope = scope;
        double start = from != null && from.values.containsKey(property) ? from.get(property) : target.valueOf(property);
        ranges.put(registration, new double[]{start, to.get(property)});
      }
    }

    public void start() {
      target.getTracker().runs.add(this);
      animator.addUpdateListener(this);
      animator.addListener(this);
      animator.start();
    }

    /**
     * Stops running these properties; a run left with none is cancelled.
     */
    public void drop(PropertyBase... names) {
      for (int i = ranges.size() - 1; i >= 0; i--) {
        Registration registration = ranges.keyAt(i);

        if (ArrayChecks.contains(names, registration.action)) {
          registration.cancelled = true;
          ranges.removeAt(i);
        }
      }

      if (ranges.isEmpty()) {
        animator.cancel();
      }
    }

    @Override
    public void onAnimationStart(Animator animation) {
      // Keyed by the state run to, the link's listeners hear this run only.
      for (ListenerBinding binding : link.bindings) {
        binding.key = to;
      }

      target.dispatcher.registerListeners(to, link);
      target.dispatcher.postSimple(to);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
      update(animation.getAnimatedFraction());
    }

    public void update(float fraction) {
      for (int i = 0; i < ranges.size(); i++) {
        Registration registration = ranges.keyAt(i);
        double[] range = ranges.valueAt(i);

        registration.value = range[0] * (1 - fraction) + range[1] * fraction;
        registration.handled = fraction == 1f;
        target.setValueOf((PropertyBase) registration.action, registration.value);
      }

      target.dispatcher.postAll(to, new ArrayList<>(ranges.keySet()));
    }

    @Override
    public void onAnimationEnd(Animator animation) {
      target.getTracker().runs.remove(this);
      target.dispatcher.postDetach(to);
    }
  }
}
