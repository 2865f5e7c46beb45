/*
 * A base class of empty hooks, so a subclass overrides only the callbacks it needs.
 */
package sdk.core.bus.dispatch;

import java.util.Collection;

import sdk.core.bus.action.Action;
import sdk.core.bus.action.TypedAction;

/**
 * The callbacks the deliverers call; each does nothing until overridden.
 */
public class Subscriber {

   public void onSimpleEvent(Object event) {
   }

   public void onEvent(Object event, Registration registration) {
   }

   /**
    * Unlike onAction, this hook gets no extra object.
    */
   public void beforeAction(Object event, Action action, double value, boolean scoped) {
   }

   /**
    * Takes the value as an int, matching Registration.getTypedValue, while onAction takes the raw
    * double.
    */
   public void onTypedAction(Object event, TypedAction action, int value, Object extra, boolean scoped) {
   }

   public void onAction(Object event, Action action, double value, Object extra, boolean scoped) {
   }

   /**
    * Gets several registrations together in one collection.
    */
   public void onQueuedEvents(Object event, Collection<Registration> registrations) {
   }

   public void onStickyEvent(Object event, Registration registration) {
   }

   public void onStickyChange(Object event, Registration registration) {
   }

   public void onDetach(Object event) {
   }

   public void onRelease(Object event) {
   }
}
