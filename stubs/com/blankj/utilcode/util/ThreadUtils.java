// Stand-in for AndroidUtilCode's ThreadUtils (served only as an AAR whose dependencies Maven cannot
// resolve): runs a task's work on a cached pool, then its success or failure on the main thread.
package com.blankj.utilcode.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadUtils {
    private static final ExecutorService CACHED_POOL = Executors.newCachedThreadPool();

    public static ExecutorService getCachedPool() {
        return CACHED_POOL;
    }

    public static <T> void executeByCached(SimpleTask<T> task) {
        Handler main = new Handler(Looper.getMainLooper());
        CACHED_POOL.execute(() -> {
            try {
                T result = task.doInBackground();
                main.post(() -> task.onSuccess(result));
            } catch (Throwable e) {
                main.post(() -> task.onFail(e));
            }
        });
    }

    public abstract static class SimpleTask<T> {
        public abstract T doInBackground() throws Throwable;

        public abstract void onSuccess(T result);

        public void onFail(Throwable t) {
        }
    }
}
