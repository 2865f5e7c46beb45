/*
 * Static wrappers that pass a tag and message straight to android.util.Log at debug, info or
 * warning level.
 */
package adsdk.mediation.core;

import android.util.Log;

/**
 * 广告日志
 */
public class AdLog {

    public static class AdLogger {

        public static void d(String tag, String msg) {
            Log.d(tag, msg);
        }

        public static void i(String tag, String msg) {
            Log.i(tag, msg);
        }

        public static void w(String tag, String msg) {
            Log.w(tag, msg);
        }
    }
}
