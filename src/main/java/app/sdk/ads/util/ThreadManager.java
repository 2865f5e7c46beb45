/*
 * Holds one process-wide Handler on the main looper, created by the holder class on the first
 * getInstance call, for posting work to the UI thread.
 */
package app.sdk.ads.util;

import android.os.Handler;
import android.os.Looper;

public class ThreadManager {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static ThreadManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    private static class InstanceHolder {
        private static final ThreadManager INSTANCE = new ThreadManager();
    }
}
