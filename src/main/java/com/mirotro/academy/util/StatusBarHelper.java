package com.mirotro.academy.util;

import android.app.Activity;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;

/**
 * Status bar fitting for screens that draw under the status bar.
 */
public class StatusBarHelper {

    private StatusBarHelper() {
    }

    /**
     * Pushes the toolbar's content below the status bar, growing a fixed toolbar height to match.
     */
    public static void fitToolbar(Activity activity, Toolbar toolbar) {
        int statusBar = AppUtils.statusBarHeight(activity);
        ViewGroup.LayoutParams params = toolbar.getLayoutParams();
        // Only a fixed positive height is grown. For wrap_content and match_parent, which are
        // negative, the padding alone makes room. Each call adds the height again.
        if (params != null && params.height > 0) {
            params.height += statusBar;
            toolbar.setLayoutParams(params);
        }
        toolbar.setPadding(toolbar.getPaddingLeft(), toolbar.getPaddingTop() + statusBar,
                toolbar.getPaddingRight(), toolbar.getPaddingBottom());
    }
}
