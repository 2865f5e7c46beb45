/*
 * Tests the state-animation layer: the StateAnimator facade on a View, StateBinder over one or
 * more EventBus targets, the parsing of name and value pairs, and animateTo with a listener. The
 * Choreographer is paused before each test, so frames run only in idle(), which makes values
 * part-way through an animation observable.
 */
package ui.motion;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import com.anim.state.StateAnimator;
import com.anim.state.model.ViewState;
import com.anim.state.property.ViewProperty;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import sdk.core.bus.action.Action;
import ui.motion.core.EventBus;
import ui.motion.core.listener.Listener;
import ui.motion.core.property.*;
import ui.motion.core.state.*;
import ui.motion.core.util.trigger.TriggerEvent;

@RunWith(RobolectricTestRunner.class)
public class MotionStateTest {
  @Before
  public void pauseFrames() {
    ShadowChoreographer.setPaused(true);
  }

  // A paused Choreographer gives one frame per idle: 15 ms frames, as a 60 Hz display does.
  static void idle(long ms) {
    // idle(150) runs 10 frames; idle(50) runs 4, at t = 0, 15, 30 and 45.
    for (long t = 0; t < ms; t += 15) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(15));
    }
  }

  @Test
  public void facadeSetsWhenAttachedThenAnimatesTheView() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    View bar = new View(activity);
    ViewState down = new ViewState("down").set(ViewProperty.TRANSLATION_Y, 200f);
    ViewState up = new ViewState("up").add(ViewProperty.TRANSLATION_Y, 0f);
    // A state set before attach leaves translationY at 0 until the view is attached and a frame
    // runs.
    StateAnimator.of(bar).states().setState(down);
    assertEquals(0f, bar.getTranslationY(), 0);
    activity.setContentView(bar);
    idle(50);
    assertEquals(200f, bar.getTranslationY(), 0);
    StateAnimator.of(bar).states().animateTo(up);
    // After 150 ms the bar lies strictly between 200 and 0, and after 400 ms more it rests at 0.
    idle(150);
    float mid = bar.getTranslationY();
    assertTrue(mid > 0 && mid < 200);
    idle(400);
    assertEquals(0f, bar.getTranslationY(), 0);
  }

  @Test
  public void bindSharesStatesBetweenTargets() {
    // No targets gives null, one target gives a StateBinder, and two give one store whose states
    // apply to both buses.
    assertNull(StateBinder.bind());
    EventBus a = new EventBus("a"), b = new EventBus("b");
    assertTrue(StateBinder.bind(a) instanceof StateBinder);
    StateStore both = StateBinder.bind(a, b);
    Property x = new Property("x");
    both.getState("s").setFloat(x, 3f);
    both.setState("s");
    assertEquals(3f, a.getFloat(x), 0);
    assertEquals(3f, b.getFloat(x), 0);
    both.lookup("t").setFloat(x, 5f);
    both.setState("t");
    assertEquals(5f, b.getFloat(x), 0);
  }

  @Test
  public void setToReadsInlineValuesIdsAndFloats() {
    EventBus t = new EventBus("t");
    StateBinder binder = new StateBinder(t);
    // Name and value pairs: the float 2 makes a float property, and the integer 7 makes an
    // IntValueProperty.
    binder.setTo("x", 2f, "n", 7);
    PropertyBase x = t.findProperty("x", null), n = t.findProperty("n", null);
    assertEquals(2, t.valueOf(x), 0);
    assertTrue(n instanceof IntValueProperty);
    assertEquals(7, t.valueOf(n), 0);
    // An integer key addresses a property; here 0 reaches x.
    binder.setTo(0, 5f);
    assertEquals(5, t.valueOf(x), 0);
    // A lone float goes to StateBinder.defaultProperty.
    binder.setState(1.5f);
    assertEquals(1.5, t.valueOf(StateBinder.defaultProperty), 0);
    // The harmless mistake: a Long is no value, so x keeps 5 and the next pair is still read.
    binder.setTo("x", 9L, "n", 3);
    assertEquals(5, t.valueOf(x), 0);
    assertEquals(3, t.valueOf(n), 0);
  }

  @Test
  public void animatesAndTellsTheListenerUnlessDisabled() {
    EventBus t = new EventBus("t");
    StateBinder binder = new StateBinder(t);
    int[] calls = new int[3];
    Listener listener = new Listener() {
      @Override public void onSimpleEvent(Object e) { calls[0]++; }
      @Override public void onAction(Object e, Action a, double v, Object x, boolean s) { calls[1]++; }
      @Override public void onDetach(Object e) { calls[2]++; }
    };
    TriggerEvent trigger = new TriggerEvent() {
      @Override public void onDetach(Object e) { calls[2]++; }
    };
    // Animates x toward 10. The listener hears one simple event and an action on more than two
    // frames. The listener and the trigger each count one detach, and afterwards no listener
    // remains registered.
    binder.animateTo(new Object[]{"x", 10f, listener, trigger});
    PropertyBase x = t.findProperty("x", null);
    idle(150);
    double mid = t.valueOf(x);
    assertTrue(mid > 0 && mid < 10);
    idle(400);
    assertEquals(10, t.valueOf(x), 0);
    assertEquals(1, calls[0]);
    assertTrue(calls[1] > 2);
    assertEquals(2, calls[2]);
    assertEquals(0, t.dispatcher.countListeners());
    // A disabled binder ignores animateTo, so x stays at 10.
    binder.enabled = false;
    binder.animateTo(new Object[]{"x", 0f});
    idle(400);
    assertEquals(10, t.valueOf(x), 0);
  }
}
