/*
 * Shortens counts to units of ten thousand with the 万 suffix, and groups plain numbers by
 * thousands.
 */
package com.mirotro.academy.util;

import java.text.DecimalFormat;

public class NumberFormatUtils {
    public static String formatWan(long num) {
        // Divides in float and keeps at most two decimals: 123456 becomes 12.3456, formatted as
        // "12.35", and returned as "12.35万".
        float va = num / 10000f;
        DecimalFormat decimalFormat = new DecimalFormat(("####.##"));
        String result = decimalFormat.format(va);
        return result.replaceFirst("\\.[0]+$", "") + "万";
    }

    public static String formatWanInt(int num) {
        float va = num / 10000f;
        DecimalFormat decimalFormat = new DecimalFormat(("####.##"));
        String result = decimalFormat.format(va);
        return result.replaceFirst("\\.[0]+$", "") + "万";
    }

    public static String formatThousands(String number) {
        // Non-numeric input throws NumberFormatException. Decimals are dropped by the pattern;
        // "1234567" gives "1,234,567".
        float num = Float.parseFloat(number);
        DecimalFormat decimalFormat = new DecimalFormat("#,###");
        return decimalFormat.format(num);
    }
}
