/*
 * Tests EventDispatcher, which delivers registrations to listeners bound under a key and filtered
 * by action, scope and handled state. It also covers sticky delivery, re-entrant posts and detach.
 * subscriber() logs each callback under its name, and s1 posts a detach from inside a simple event
 * to test nested posting. setup() and registration() build one binding and one registration.
 */
package sdk.core.bus;

import static org.junit.Assert.*;

import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import sdk.core.bus.action.Action;
import sdk.core.bus.binding.*;
import sdk.core.bus.dispatch.*;

@RunWith(RobolectricTestRunner.class)
public class MotionBusTest {
   final List<String> log = new ArrayList<>();
   final EventDispatcher bus = new EventDispatcher(() -> "owner");
   /**
    * Two distinct actions, told apart by identity.
    */
   final Action a = new Action() {}, b = new Action() {};

   Subscriber subscriber(String name) {
      return new Subscriber() {
         @Override public void onSimpleEvent(Object e) {
            log.add(name + " simple");
            if (name.equals("s1")) bus.postDetach("k");
         }
         @Override public void onAction(Object e, Action action, double v, Object x, boolean s) { log.add(name + " " + v); }
         @Override public void onStickyEvent(Object e, Registration r) { log.add(name + " sticky " + r.value); }
         @Override public void onDetach(Object e) { log.add(name + " detach"); }
      };
   }

   static ListenerSetup setup(Action[] actions, Subscriber... subscribers) {
      ListenerBinding binding = new ListenerBinding();
      binding.key = "k";
      binding.actions = actions;
      binding.subscribers.addAll(Arrays.asList(subscribers));
      ListenerSetup setup = new ListenerSetup();
      setup.bindings.add(binding);
      return setup;
   }

   static Registration registration(Action action, double value, Object scope) {
      Registration r = new Registration();
      r.action = action;
      r.value = value;
      r.scoped = scope != null;
      r.scope = scope;
      return r;
   }

   @Test
   public void deliversByKeyAndActionQueuesNestedPostsAndUnlinks() {
      Subscriber s1 = subscriber("s1");
      // The first binding for "k" has no actions; the second adds action a and s2, and
      // countListeners then reports 2.
      bus.registerListeners("k", setup(null, s1));
      assertTrue(bus.registerListeners("k", setup(new Action[]{a}, s1, subscriber("s2"))));
      assertEquals(2, bus.countListeners());
      // Only values 1 (action a, unscoped) and 4 (a, scoped to this thread) are delivered. 2 has
      // action b and 3 is scoped to another object. Each subscriber hears its pair before the next
      // one starts. The "other" key delivers nothing.
      bus.postAll("k", Arrays.asList(registration(a, 1, null), registration(b, 2, null),
            registration(a, 3, new Object()), registration(a, 4, Thread.currentThread())));
      bus.postAll("other", Arrays.asList(registration(a, 5, null)));
      assertEquals(Arrays.asList("s1 1.0", "s1 4.0", "s2 1.0", "s2 4.0"), log);
      log.clear();
      Registration handled = registration(a, 6, Thread.currentThread());
      handled.handled = true;
      // Of the three, only the unhandled registration scoped to this thread, value 8, reaches
      // onStickyEvent.
      bus.postAllSticky("k", Arrays.asList(handled, registration(a, 7, null), registration(a, 8, Thread.currentThread())));
      assertEquals(Arrays.asList("s1 sticky 8.0", "s2 sticky 8.0"), log);
      log.clear();
      // s1 posts a detach while the begin is delivered: it runs after s2 has heard the begin.
      bus.postSimple("k");
      assertEquals(Arrays.asList("s1 simple", "s2 simple", "s1 detach", "s2 detach"), log);
      // The detach unregisters both listeners.
      assertEquals(0, bus.countListeners());
   }

   @Test
   public void postToAnotherBusDuringDeliveryKeepsBothFilteredBatches() {
      // t1's post to bus2 during bus's delivery runs at once, so "t2 3.0" falls between t1's 1 and
      // 2. bus's own batch still drops b's value 9.
      EventDispatcher bus2 = new EventDispatcher(() -> "owner2");
      bus2.registerListeners("k", setup(new Action[]{a}, subscriber("t2")));
      bus.registerListeners("k", setup(new Action[]{a}, new Subscriber() {
         @Override public void onAction(Object e, Action action, double v, Object x, boolean s) {
            log.add("t1 " + v);
            if (v == 1) bus2.postAll("k", Arrays.asList(registration(a, 3, null)));
         }
      }));
      bus.postAll("k", Arrays.asList(registration(a, 1, null), registration(b, 9, null), registration(a, 2, null)));
      assertEquals(Arrays.asList("t1 1.0", "t2 3.0", "t1 2.0"), log);
   }
}
