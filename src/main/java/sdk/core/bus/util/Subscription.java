/*
 * A static pool keyed by exact class, with every method synchronized and at most eight free
 * objects per class.
 */
package sdk.core.bus.util;

import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A small pool: recycled objects are handed out again by obtain; a recycled collection is emptied
 * for its owner to reuse.
 */
public class Subscription {
   public static final int MAX_POOLED = 8;
   public static final ArrayMap<Class<?>, ArrayList<Object>> pool = new ArrayMap<>();

   public static synchronized <T> T obtain(Class<T> type) {
      ArrayList<Object> free = pool.get(type);
      if (free != null && !free.isEmpty()) {
         // Hands out the most recently recycled object first.
         return type.cast(free.remove(free.size() - 1));
      }

      try {
         // With no free instance the class needs a no-argument constructor; a missing or failing
         // one becomes IllegalStateException.
         return type.getDeclaredConstructor().newInstance();
      } catch (ReflectiveOperationException e) {
         throw new IllegalStateException(e);
      }
   }

   public static synchronized void recycle(Object object) {
      // Collections are only emptied and never pooled, so recycle never puts a collection in the
      // pool.
      if (object instanceof Collection) {
         ((Collection<?>) object).clear();
         return;
      }

      ArrayList<Object> free = pool.get(object.getClass());
      if (free == null) {
         free = new ArrayList<>();
         pool.put(object.getClass(), free);
      }

      // The contains check stops one object being pooled twice and handed to two callers, and a
      // ninth free object is dropped.
      if (free.size() < MAX_POOLED && !free.contains(object)) {
         free.add(object);
      }
   }
}
