/*
 * Array helpers that accept null: a null array counts as empty and contains nothing, and contains
 * compares with equals and matches null to null.
 */
package sdk.core.bus.util;

public class ArrayChecks {

   public static boolean isEmpty(Object[] array) {
      return array == null || array.length == 0;
   }

   public static boolean contains(Object[] array, Object item) {
      if (array != null) {
         for (Object element : array) {
            if (element == null ? item == null : element.equals(item)) {
               return true;
            }
         }
      }

      return false;
   }
}
