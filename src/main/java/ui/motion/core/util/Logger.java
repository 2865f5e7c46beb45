/*
 * Writes debug lines under one tag; isLoggable lets callers skip building messages.
 */
package ui.motion.core.util;

import android.util.Log;

public class Logger {

  public static final String TAG = "ui.motion";

  public static boolean isLoggable() {
    return Log.isLoggable(TAG, Log.DEBUG);
  }

  public static void log(String message) {
    Log.d(TAG, message);
  }
}
