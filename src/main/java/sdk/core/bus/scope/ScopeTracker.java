/*
 * A shared singleton built through a lazy holder. getCurrentScope returns the Thread object, so
 * equal scopes mean the same thread.
 */
package sdk.core.bus.scope;

/**
 * The current scope is the calling thread.
 */
public class ScopeTracker {

   public static ScopeTracker getInstance() {
      return InstanceHolder.INSTANCE;
   }

   public Object getCurrentScope() {
      return Thread.currentThread();
   }

   public static class InstanceHolder {
      public static final ScopeTracker INSTANCE = new ScopeTracker();
   }
}
