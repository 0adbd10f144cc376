package lib.http.core.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Thread helpers of the download code.
 */
public class ThreadUtils {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private ThreadUtils() {
    }

    /**
     * Returns its argument, so the check can sit inline in an assignment.
     */
    public static <T> T checkNotNull(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }

    /**
     * Runs the task now when called on the main thread, otherwise posts it there.
     */
    public static void runOnMainThread(Runnable runnable) {
        // Running inline on the main thread keeps the order of calls made there; other threads
        // have the task queued for later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }
}
