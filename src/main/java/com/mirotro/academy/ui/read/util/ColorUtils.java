/*
 * A color counts as light when its luminance (red 0.299, green 0.587, blue 0.114) is above 0.6 of
 * full scale; alpha is ignored.
 */
package com.mirotro.academy.ui.read.util;

import android.graphics.Color;
import android.support.annotation.ColorInt;

public class ColorUtils {

    public static boolean isLightColor(@ColorInt int colorx) {
        return 1.0d - (((((double) Color.red(colorx)) * 0.299d) + (((double) Color.green(colorx)) * 0.587d)) + (((double) Color.blue(colorx)) * 0.114d)) / 255.0d < 0.4d;
    }
}
