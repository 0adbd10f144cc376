package com.mirotro.academy.util;

import android.content.Context;

/**
 * Remembers whether the app has been started before (pref "first_launch" in the app's config).
 */
public class FirstLaunchUtils {

    private static final String KEY_FIRST_LAUNCH = "first_launch";

    private FirstLaunchUtils() {
    }

    public static boolean isFirstLaunch(Context context) {
        // The value defaults to true when nothing is stored, so this holds until handleFirstLaunch
        // has run.
        return PrefsUtils.getBoolean2(context, KEY_FIRST_LAUNCH, true);
    }

    /**
     * Records that the first start has happened.
     */
    public static void handleFirstLaunch(Context context) {
        PrefsUtils.putBoolean2(context, KEY_FIRST_LAUNCH, false);
    }
}
