// Stand-in for XFrame com.youth.xframe.utils.XDensityUtils: dp to pixel conversion with the
// screen's density.
package com.youth.xframe.utils;

import android.content.res.Resources;

public class XDensityUtils {

    public static int dp2px(float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
