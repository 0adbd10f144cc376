package base.common.app.log;

import android.util.Log;

/**
 * The app's debug log: static calls that write to android.util.Log, under the tag "Logger" unless
 * a tag is given.
 */
public class Logger {

    private static final String TAG = "Logger";

    private Logger() {
    }

    public static void debug(String msg) {
        // String.valueOf logs a null message as the text "null", so callers may pass null. Every
        // method here does the same.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void logTag(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void warn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }
}
