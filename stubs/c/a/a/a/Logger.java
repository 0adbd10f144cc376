// Stand-in for Fabric's logger (io.fabric.sdk.android.Logger / DefaultLogger, returned by
// c.a.a.a.c_2.f()): d(tag, message) writes a debug line to android.util.Log.
package c.a.a.a;

import android.util.Log;

public class Logger {
    /**
     * Always logs, unlike Fabric's DefaultLogger, which checks its log level first.
     */
    public void d(String tag, String message) {
        Log.d(tag, message);
    }
}
