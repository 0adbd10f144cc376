/*
 * Typed getters and setters over one private SharedPreferences file named yuelu_config, which is
 * looked up by name on every call. Each put commits synchronously, so it returns only after the
 * disk write, and the boolean result of commit is discarded.
 */
package com.mirotro.academy.util;

import android.content.Context;

public class PrefsUtils {
    /**
     * Reading a key that was stored with a different type throws ClassCastException rather than
     * returning the default.
     */
    public static boolean getBoolean2(Context context, String key, boolean defaultVal) {
        return context.getSharedPreferences("yuelu_config", Context.MODE_PRIVATE).getBoolean(key, defaultVal);
    }

    public static void putBoolean2(Context context, String key, boolean val) {
        context.getSharedPreferences("yuelu_config", Context.MODE_PRIVATE).edit().putBoolean(key, val).commit();
    }

    public static String getString2(Context context, String key, String defaultVal) {
        return context.getSharedPreferences("yuelu_config", Context.MODE_PRIVATE).getString(key, defaultVal);
    }

    public static void putString2(Context context, String key, String val) {
        context.getSharedPreferences("yuelu_config", Context.MODE_PRIVATE).edit().putString(key, val).commit();
    }

    public static int getInt2(Context context, String key, int defaultVal) {
        return context.getSharedPreferences("yuelu_config", Context.MODE_PRIVATE).getInt(key, defaultVal);
    }

    public static void putInt2(Context context, String key, int val) {
        context.getSharedPreferences("yuelu_config", Context.MODE_PRIVATE).edit().putInt(key, val).commit();
    }
}
