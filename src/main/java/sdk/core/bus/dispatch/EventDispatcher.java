/*
 * Routes bus events to a doubly linked chain of subscriber nodes, one post at a time. A post names
 * an event key and a numeric code; enqueue collects its registrations into a queue for that key
 * and code. notifyListeners then walks the chain from the sentinel head and hands each matching
 * node to the deliverer at that code, which calls the matching Subscriber callback. Posts that
 * arrive while one is being delivered wait in postQueue and are drained afterwards, so currentPost
 * marks the single post in flight. registerListeners must build the chain first, since enqueue
 * does nothing while the chain is empty.
 */
package sdk.core.bus.dispatch;

import android.util.SparseArray;

import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import sdk.core.bus.EventBus;
import sdk.core.bus.action.Action;
import sdk.core.bus.action.TypedAction;
import sdk.core.bus.binding.ListenerBinding;
import sdk.core.bus.binding.ListenerSetup;
import sdk.core.bus.scope.ScopeTracker;
import sdk.core.bus.util.ArrayChecks;
import sdk.core.bus.util.DebugLog;
import sdk.core.bus.util.Subscription;

public class EventDispatcher {
   // Indexed by the event code passed to enqueue.
   public static Deliverer[] deliverers = new Deliverer[]{
      new Deliverer() {
         @Override
         public void deliverAll(EventDispatcher.EventNode eventNode, Object event, Collection<Registration> subscriptions) {
            eventNode.subscription.onSimpleEvent(event);
         }
      },
      new EventDispatcher.SingleDeliverer() {
         @Override
         public void deliverOne(EventDispatcher.EventNode eventNode, Object event, Registration subscription) {
            eventNode.subscription.onEvent(event, subscription);
         }
      },
      new EventDispatcher.SingleDeliverer() {
         @Override
         public void deliverOne(EventDispatcher.EventNode eventNode, Object event, Registration subscription) {
            // Unscoped registrations always pass; scoped ones pass only when their scope is the
            // very object ScopeTracker reports as current, compared by reference.
            if (!subscription.scoped || subscription.scope == ScopeTracker.getInstance().getCurrentScope()) {
               EventDispatcher.dispatch(eventNode, event, subscription);
            }

         }
      },
      new Deliverer() {
         @Override
         public void deliverAll(EventDispatcher.EventNode eventNode, Object event, Collection<Registration> subscriptions) {
            eventNode.subscription.onQueuedEvents(event, subscriptions);
         }
      },
      new EventDispatcher.SingleDeliverer() {
         @Override
         public void deliverOne(EventDispatcher.EventNode eventNode, Object event, Registration subscription) {
            // Stricter than code 2: unscoped registrations are dropped, and so are ones already
            // handled or cancelled, even inside the current scope.
            if (subscription.scoped && !subscription.handled && !subscription.cancelled && subscription.scope == ScopeTracker.getInstance().getCurrentScope()) {
               eventNode.subscription.onStickyEvent(event, subscription);
            }

         }
      },
      new EventDispatcher.SingleDeliverer() {
         @Override
         public void deliverOne(EventDispatcher.EventNode eventNode, Object event, Registration subscription) {
            eventNode.subscription.onStickyEvent(event, subscription);
         }
      },
      new EventDispatcher.SingleDeliverer() {
         @Override
         public void deliverOne(EventDispatcher.EventNode eventNode, Object event, Registration subscription) {
            eventNode.subscription.onStickyChange(event, subscription);
         }
      },
      new Deliverer() {
         @Override
         public void deliverAll(EventDispatcher.EventNode eventNode, Object event, Collection<Registration> subscriptions) {
            eventNode.subscription.onDetach(event);
            // Unlinks the node only when its bound event, the listener object from
            // registerListeners, equals the posted event. notifyListeners keeps walking because
            // the removed node still points at its successor.
            EventDispatcher.removeNode(eventNode, event);
         }
      },
      new Deliverer() {
         @Override
         public void deliverAll(EventDispatcher.EventNode eventNode, Object event, Collection<Registration> subscriptions) {
            eventNode.subscription.onRelease(event);
            // Same removal rule as code 7, run after onRelease instead of onDetach.
            EventDispatcher.removeNode(eventNode, event);
         }
      }
   };
   public final EventBus owner;
   /**
    * Non-null only while a post is being delivered; enqueue reads it to choose between delivering
    * now and queueing.
    */
   public PendingPost currentPost;
   /**
    * Keyed first by event key, then by code; queueFor creates entries on demand and nothing in
    * this class removes them.
    */
   public ArrayMap<Object, SparseArray<EventDispatcher.SubscriptionQueue>> subscriptionsByType = new ArrayMap<>();
   /**
    * Sentinel node whose subscription stays null and which is never delivered to. Real nodes start
    * at head.next, so every linked node has a non-null prev, which unlinkNode relies on.
    */
   public EventDispatcher.EventNode head = new EventDispatcher.EventNode();
   /**
    * Scratch list used only inside addSubscriberBindings and cleared at its end.
    */
   public List<Subscriber> visitedSubscriptions = new ArrayList<>();
   /**
    * Holds posts deferred during a delivery; enqueue keeps its entries distinct by event and code.
    */
   public ConcurrentLinkedQueue<PendingPost> postQueue = new ConcurrentLinkedQueue<>();

   public EventDispatcher(EventBus owner) {
      this.owner = owner;
   }

   public static void dispatch(EventDispatcher.EventNode node, Object event, Registration subscription) {
      dispatchEvent(node, event, subscription);
   }

   public static void dispatchEvent(EventDispatcher.EventNode node, Object event, Registration subscription) {
      // beforeAction always runs first, with the untyped value, even when the typed branch
      // follows.
      node.subscription.beforeAction(event, subscription.action, subscription.getValue(), subscription.scoped);
      Action action = subscription.action;
      if (action instanceof TypedAction) {
         node.subscription.onTypedAction(event, (TypedAction)action, subscription.getTypedValue(), subscription.extra, subscription.scoped);
      } else {
         node.subscription.onAction(event, action, subscription.getValue(), subscription.extra, subscription.scoped);
      }

   }

   public static void unlinkNode(EventDispatcher.EventNode node, Object event) {
      // Compares against the node's bound event, not its key. For example, a node bound to
      // listener A stays linked when B is posted.
      if (node.event.equals(event)) {
         node.prev.next = node.next;
         if (node.next != null) {
            node.next.prev = node.prev;
         }
      }

   }

   public static void removeNode(EventDispatcher.EventNode initialNode, Object event) {
      unlinkNode(initialNode, event);
   }

   public void postEvent(Object event) {
      this.enqueue(8, event, null, null);
   }

   // Posts made while another post is being dispatched are queued and run afterwards.
   public final void enqueue(int code, Object event, Registration subscription, Collection<Registration> subscriptions) {
      // With an empty chain the registrations are not even stored, so a post made before
      // registerListeners is lost.
      if (this.countListeners() != 0) {
         EventDispatcher.SubscriptionQueue queue = this.queueFor(code, event);
         // The collection wins when both arguments are given; addSubscription skips a registration
         // already queued for this key and code.
         if (subscriptions != null) {
            queue.addAll(subscriptions);
         } else if (subscription != null) {
            queue.addSubscription(subscription);
         }

         // Outermost post: deliver it, clear currentPost, then drain whatever callbacks queued
         // during delivery. currentPost is cleared before processPending so that processPending
         // can set its own.
         if (this.currentPost == null) {
            this.currentPost = this.obtainPending(code, event);
            this.dispatchPending(this.currentPost);
            this.currentPost = null;
            this.processPending();
         } else if (!this.currentPost.matches(event, code)) {
            for (PendingPost pendingPost : this.postQueue) {
               if (pendingPost.matches(event, code)) {
                  return;
               }
            }

            this.postQueue.add(this.obtainPending(code, event));
         }

      }
   }

   public void postAll(Object event, List<Registration> subscriptions) {
      this.enqueue(2, event, null, subscriptions);
   }

   public boolean registerListeners(Object listener, ListenerSetup setupListener) {
      for (ListenerBinding listenerObject : setupListener.bindings) {
         this.addSubscriberBindings(listener, listenerObject);
      }

      if (DebugLog.isEnabled()) {
         DebugLog.log("setListeners for " + this.owner.getName(), "toTag = " + listener, "listeners = " + this.countListeners());
      }

      // True when the chain has at least one node, including nodes left from earlier calls.
      return this.head.next != null;
   }

   public final int countListeners() {
      EventDispatcher.EventNode next = this.head;

      int count;
      EventDispatcher.EventNode node;
      // Counts the nodes after the head, so the sentinel itself is not counted. The walk is linear
      // in chain length, and enqueue runs it on every post.
      for(count = 0; (node = next.next) != null; ++count) {
         next = node;
      }

      return count;
   }

   public void postAllSticky(Object event, List<Registration> subscriptions) {
      this.enqueue(4, event, null, subscriptions);
   }

   public final void bindNode(EventDispatcher.EventNode node, Object event, ListenerBinding listener) {
      // unlinkNode compares against event, notifyListeners filters on key, and Deliverer.dispatch
      // filters on handlers.
      node.event = event;
      node.key = listener.key;
      node.handlers = listener.actions;
   }

   public void post(Object event, Registration subscription) {
      this.enqueue(1, event, subscription, null);
   }

   public final void dispatchPending(PendingPost pending) {
      if (pending != null) {
         // Fetches the same queue that enqueue filled, even for a post deferred earlier, so
         // registrations added in the meantime are included.
         EventDispatcher.SubscriptionQueue queue = this.queueFor(pending.code, pending.event);
         this.notifyListeners(pending.event, pending.code, queue);
         // Handed back through Subscription.recycle once delivery ends; obtainPending gets its
         // instances from Subscription.obtain.
         Subscription.recycle(pending);
      }

   }

   public final PendingPost obtainPending(int code, Object event) {
      PendingPost pendingPost = Subscription.obtain(PendingPost.class);
      pendingPost.set(event, code);
      return pendingPost;
   }

   public void postDetach(Object event) {
      this.enqueue(7, event, null, null);
   }

   public void postSimple(Object event) {
      this.enqueue(0, event, null, null);
   }

   // Rebinds nodes whose subscriber is already listed and appends nodes for the new ones.
   public final void addSubscriberBindings(Object listener, ListenerBinding listenerObject) {
      // A binding with no subscribers changes nothing.
      if (!listenerObject.subscribers.isEmpty()) {
         EventDispatcher.EventNode tail = this.head;

         EventDispatcher.EventNode node;
         // The first pass rebinds existing nodes and leaves tail on the last node, so new nodes
         // are appended after it.
         while ((node = tail.next) != null) {
            if (listenerObject.subscribers.contains(node.subscription)) {
               this.visitedSubscriptions.add(node.subscription);
               this.bindNode(node, listener, listenerObject);
            }

            tail = node;
         }

         // The second pass appends a node for each subscriber not rebound above, in the binding's
         // order.
         for (Subscriber subscriber : listenerObject.subscribers) {
            if (!this.visitedSubscriptions.contains(subscriber)) {
               EventDispatcher.EventNode newNode = new EventDispatcher.EventNode();
               newNode.subscription = subscriber;
               this.bindNode(newNode, listener, listenerObject);
               newNode.prev = tail;
               tail.next = newNode;
               tail = newNode;
            }
         }

         // Cleared so the next binding starts with an empty list.
         this.visitedSubscriptions.clear();
      }
   }

   public final void processPending() {
      // Loops until the queue is empty, so posts that callbacks queue during this drain are
      // delivered too, in arrival order.
      while(!this.postQueue.isEmpty()) {
         this.currentPost = this.postQueue.poll();
         if (this.currentPost != null) {
            this.dispatchPending(this.currentPost);
            this.currentPost = null;
         }
      }

   }

   public final void notifyListeners(Object event, int code, EventDispatcher.SubscriptionQueue subscriptions) {
      EventDispatcher.EventNode next = this.head;

      EventDispatcher.EventNode node;
      while((node = next.next) != null) {
         // A node with no key receives every event; a keyed node receives only events equal to its
         // key.
         if (node.key == null || node.key.equals(event)) {
            // The code indexes deliverers directly, so it must lie in 0..8.
            deliverers[code].dispatch(node, event, subscriptions.subscriptions);
         }

         next = node;
      }

      // Called once after the whole chain has been walked, so every node sees the same collection.
      Subscription.recycle(subscriptions.subscriptions);
   }

   public final EventDispatcher.SubscriptionQueue queueFor(int code, Object key) {
      // Example: the first post of (e, 1) creates both the SparseArray for e and its queue at code
      // 1; a later (e, 4) reuses that array and adds a second queue.
      SparseArray<EventDispatcher.SubscriptionQueue> queue = this.subscriptionsByType.get(key);
      if (queue == null) {
         queue = new SparseArray<>();
         this.subscriptionsByType.put(key, queue);
      }

      EventDispatcher.SubscriptionQueue result = queue.get(code);
      if (result == null) {
         result = new EventDispatcher.SubscriptionQueue();
         queue.put(code, result);
      }

      return result;
   }

   public void postAllQueued(Object event, List<Registration> subscriptions) {
      this.enqueue(3, event, null, subscriptions);
   }

   public void postSticky(Object event, Registration subscription) {
      this.enqueue(6, event, subscription, null);
   }

   public static class PendingPost {
      public Object event;
      public int code = -1;

      public boolean matches(Object event, int code) {
         // A pending post with no event never matches, and the default code -1 matches no code
         // that the post methods use.
         return this.event != null && this.code == code && this.event.equals(event);
      }

      public void set(Object event, int code) {
         this.event = event;
         this.code = code;
      }
   }

   public static class EventNode {
      public Subscriber subscription;
      public Object event;
      public EventDispatcher.EventNode prev;
      public EventDispatcher.EventNode next;
      public Action[] handlers;
      public Object key;

      public EventNode() {
      }
   }

   public static class SubscriptionQueue {
      public ConcurrentLinkedQueue<Registration> subscriptions = new ConcurrentLinkedQueue<>();

      public void addAll(Collection<Registration> subscriptions) {
         for (Registration subscription : subscriptions) {
            this.addSubscription(subscription);
         }

      }

      public void addSubscription(Registration subscription) {
         // contains scans the queue using equals, so an equal registration is queued only once.
         if (!this.subscriptions.contains(subscription)) {
            this.subscriptions.add(subscription);
         }

      }
   }

   public abstract static class SingleDeliverer extends Deliverer {
      public SingleDeliverer() {
      }

      @Override
      public void deliverAll(EventDispatcher.EventNode eventNode, Object event, Collection<Registration> subscriptions) {
         // Calls deliverOne once per registration, in queue order.
         for (Registration subscription : subscriptions) {
            this.deliverOne(eventNode, event, subscription);
         }

      }

      public abstract void deliverOne(EventDispatcher.EventNode eventNode, Object event, Registration subscription);
   }

   public abstract static class Deliverer {
      public List<Registration> batch;

      public Deliverer() {
         this.batch = new ArrayList<>();
      }

      // Delivers only the subscriptions whose action the node handles, or all when it names none.
      public void dispatch(EventDispatcher.EventNode eventNode, Object event, Collection<Registration> subscriptions) {
         // When ArrayChecks reports no handlers, the node takes the unfiltered collection.
         if (ArrayChecks.isEmpty(eventNode.handlers)) {
            this.deliverAll(eventNode, event, subscriptions);
         } else {
            List<Registration> batch = new ArrayList<>();
            for (Registration subscription : subscriptions) {
               if (eventNode.handlers == null || ArrayChecks.contains(eventNode.handlers, subscription.action)) {
                  // The batch list belongs to this dispatch alone, so a dispatch made during the
                  // delivery, on any dispatcher, fills a list of its own.
                  batch.add(subscription);
               }
            }

            // Called even when no registration matched, so a plain Deliverer's callback still runs
            // with an empty list.
            this.deliverAll(eventNode, event, batch);
         }

      }

      public abstract void deliverAll(EventDispatcher.EventNode eventNode, Object event, Collection<Registration> subscriptions);
   }
}
