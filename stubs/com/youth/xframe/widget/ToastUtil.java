// Stand-in for com.youth.xframe.widget.ToastUtil, a toast helper the app imports from XFrame's
// widget package: both calls show a normal XToast.
package com.youth.xframe.widget;

public class ToastUtil {

    public static void show(String message) {
        XToast.normal(message);
    }

    public static void showMessage(String message) {
        XToast.normal(message);
    }
}
