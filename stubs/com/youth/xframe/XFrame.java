// Stand-in for XFrame (com.youth.xframe.XFrame, by youth5201314): keeps the application context
// that XFrame's helpers (XToast) use; the app calls XFrame.init(context) once at start.
package com.youth.xframe;

import android.content.Context;

public class XFrame {
    private static Context context;

    public static void init(Context context) {
        XFrame.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("XFrame is not initialised: call XFrame.init(context) in Application.onCreate");
        }
        return context;
    }
}
