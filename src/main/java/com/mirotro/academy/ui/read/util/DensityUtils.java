/*
 * Converts dp and sp to whole pixels using the display metrics of the App singleton's resources.
 */
package com.mirotro.academy.ui.read.util;

import android.util.DisplayMetrics;

import com.mirotro.academy.app.App;

public class DensityUtils {
    public static int dpToPx(int dpVal) {
        // Adding ±0.5 before truncating rounds away from zero. At density 1.5, -1dp gives -2.0,
        // which becomes -2.
        return (int) ((((float) dpVal) * getDisplayMetrics2().density) + (((float) (dpVal >= 0 ? 1 : -1)) * 0.5f));
    }

    public static int spToPx(int spVal) {
        return (int) ((((float) spVal) * getDisplayMetrics2().scaledDensity) + 0.5f);
    }

    public static DisplayMetrics getDisplayMetrics2() {
        return App.getInstance().getResources().getDisplayMetrics();
    }
}
