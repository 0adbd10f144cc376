// Stand-in for OkGo 3.x com.lzy.okgo.utils.OkLogger: OkGo's logger, writing to android.util.Log
// under the tag "OkGo".
package com.lzy.okgo.utils;

import android.util.Log;

/**
 * Logs every call: this stub has no OkLogger.debug switch, which OkGo's OkLogger checks before
 * writing any message.
 */
public class OkLogger {
    private static final String TAG = "OkGo";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void printStackTrace(Throwable t) {
        if (t != null) Log.e(TAG, Log.getStackTraceString(t));
    }
}
