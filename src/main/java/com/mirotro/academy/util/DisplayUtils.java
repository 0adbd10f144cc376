/*
 * Converts dip and sp sizes to pixels. densityToPx reads the density from the application
 * resources obtained through App; the other conversions read the system display metrics.
 */
package com.mirotro.academy.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

import com.mirotro.academy.app.App;

public class DisplayUtils {
    public static Context getAppContext() {
        return App.getContext();
    }

    public static Resources getResources2() {
        return getAppContext().getResources();
    }

    // The unit argument is not used; the value is always converted from dip.
    public static int applyDip(int unit, int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, Resources.getSystem().getDisplayMetrics()));
    }

    public static int densityToPx(int density) {
        // Adding 0.5 before truncating rounds to the nearest pixel for non-negative input: at
        // density 1.5, 3 gives 4.5 + 0.5 = 5.
        return (int) (density * getResources2().getDisplayMetrics().density + 0.5f);
    }

    public static int dipToPx(int dip) {
        return applyDip(TypedValue.COMPLEX_UNIT_DIP, dip);
    }

    public static float spToPx(float sp) {
        // Applies the user's font scale as well and returns the unrounded float.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }

    public static float dipToPxFloat(float dip) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, Resources.getSystem().getDisplayMetrics());
    }
}
