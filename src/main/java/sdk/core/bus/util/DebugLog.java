/*
 * Debug logging under the tag EventDispatcher; log joins its parts with commas.
 */
package sdk.core.bus.util;

import android.util.Log;

public class DebugLog {
   public static final String TAG = "EventDispatcher";

   public static boolean isEnabled() {
      return Log.isLoggable(TAG, Log.DEBUG);
   }

   public static void log(String... parts) {
      Log.d(TAG, String.join(", ", parts));
   }
}
