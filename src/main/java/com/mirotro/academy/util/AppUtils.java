package com.mirotro.academy.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * App and window helpers: the version name, the status bar height, and the full-screen modes of
 * the reader.
 */
public class AppUtils {

    /** Full screen with the bars hidden until the user swipes them in. */
    private static final int HIDDEN_SYSTEM_UI = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    /** Bars shown over the content, which keeps its full-screen layout. */
    private static final int SHOWN_SYSTEM_UI = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

    private AppUtils() {
    }

    /**
     * The installed version name, or "" if the package cannot be read.
     */
    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    static int statusBarHeight(Context context) {
        // The height is looked up by name among the platform's resources. It is 0 where the
        // dimension is not defined.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Moves the view's content down by the status bar height, for a view drawn under the bar.
     */
    public static void adjustForStatusBar(View view) {
        // The height is added to the existing top padding, so each call moves the content down
        // again.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight(view.getContext()),
                view.getPaddingRight(), view.getPaddingBottom());
    }

    /**
     * Lets the window draw under transparent status and navigation bars.
     */
    public static void initWindow(Window window) {
        // The bar-colour calls exist only from Lollipop on. On earlier versions the window is left
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The translucent flags are cleared so that the transparent bar colours take effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
    }

    public static void hideSystemUI(View decorView) {
        decorView.setSystemUiVisibility(HIDDEN_SYSTEM_UI);
    }

    public static void showSystemUI(View decorView) {
        decorView.setSystemUiVisibility(SHOWN_SYSTEM_UI);
    }

    /**
     * Keeps the bars hidden while a dialog's window (given by its decor view) is shown over the
     * full-screen reader.
     */
    public static void applyStatusBar(View decorView) {
        // This uses the same flags as hideSystemUI, applied to the dialog's own window.
        decorView.setSystemUiVisibility(HIDDEN_SYSTEM_UI);
    }

    /**
     * Clears what applyStatusBar set on the dialog's window.
     */
    public static void restoreStatusBar(View decorView) {
        // This clears every flag, including the layout ones.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }
}
