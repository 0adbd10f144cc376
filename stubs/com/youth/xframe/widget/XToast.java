// Stand-in for XFrame com.youth.xframe.widget.XToast: one-line toasts of the kinds the app uses
// (normal, info, success, error), shown with the context given to XFrame.init; duration is a
// Toast.LENGTH_* value, LENGTH_SHORT by default.
package com.youth.xframe.widget;

import android.widget.Toast;

import com.youth.xframe.XFrame;

public class XToast {

    public static void normal(String message) {
        normal(message, Toast.LENGTH_SHORT);
    }

    public static void normal(String message, int duration) {
        show(message, duration);
    }

    public static void info(String message) {
        info(message, Toast.LENGTH_SHORT);
    }

    public static void info(String message, int duration) {
        show(message, duration);
    }

    public static void success(String message) {
        success(message, Toast.LENGTH_SHORT);
    }

    public static void success(String message, int duration) {
        show(message, duration);
    }

    public static void error(String message) {
        error(message, Toast.LENGTH_SHORT);
    }

    public static void error(String message, int duration) {
        show(message, duration);
    }

    /**
     * All four kinds show the same plain system toast here, while XToast gives info, success and
     * error toasts their own colour and icon.
     */
    private static void show(String message, int duration) {
        Toast.makeText(XFrame.getContext(), message, duration).show();
    }
}
