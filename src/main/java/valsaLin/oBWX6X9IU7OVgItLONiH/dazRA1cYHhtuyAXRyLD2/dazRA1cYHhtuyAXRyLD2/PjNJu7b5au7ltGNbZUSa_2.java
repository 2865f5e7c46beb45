package valsaLin.oBWX6X9IU7OVgItLONiH.dazRA1cYHhtuyAXRyLD2.dazRA1cYHhtuyAXRyLD2;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs a task's work in the background, then its success or failure on the main thread.
 */
public class PjNJu7b5au7ltGNbZUSa_2 {
    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static <T> void YNxMIqLfYqPSIvUlqFM2(p23dZ8dUG7oH2pYWdpMZ_2<T> task) {
        Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            try {
                T result = task.iJR8NmzkBOMDXMyZOjUF();
                main.post(() -> task.xZwOHizMDcGePSqfvWA8(result));
            } catch (Throwable e) {
                main.post(() -> task.ijde4JaAX2gfKi8euxbK(e));
            }
        });
    }

    public abstract static class p23dZ8dUG7oH2pYWdpMZ_2<T> {
        // Background work.
        public abstract T iJR8NmzkBOMDXMyZOjUF() throws Throwable;

        // Success, on the main thread.
        public abstract void xZwOHizMDcGePSqfvWA8(T result);

        // Failure, on the main thread.
        public void ijde4JaAX2gfKi8euxbK(Throwable e) {
        }
    }
}
