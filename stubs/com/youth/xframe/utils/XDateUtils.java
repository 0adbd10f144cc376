// Stand-in for XFrame com.youth.xframe.utils.XDateUtils: the current time in milliseconds.
package com.youth.xframe.utils;

public class XDateUtils {

    public static long getMillis() {
        return System.currentTimeMillis();
    }
}
