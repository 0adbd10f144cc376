/*
 * Formats epoch milliseconds and durations in seconds as strings, reads the current year and
 * month, and splits a fixed-layout date-time string into parts.
 */
package com.mirotro.academy.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;

public class TimeUtils {
    public TimeUtils() {
    }

    public static String formatDateTime(long timeMills) {
        return formatDate(timeMills, "yyyy-MM-dd HH:mm:ss");
    }

    public static String formatDateMinute(long timeMills){
        return formatDate(timeMills,"yyyy-MM-dd HH:mm");
    }

    /**
     * Peels off whole days, hours and minutes in turn. For 90061: 1 day leaves 3661, 1 hour leaves
     * 61, 1 minute leaves 1 second, giving "01天01:01:01". Fields are padded to two digits but
     * widen beyond 99.
     */
    public static String formatDuration(long timeSec) {
        int day = 0;
        long hour = 0L;
        long minute = 0L;
        long second = 0L;
        if (timeSec >= 86400L) {
            day = (int) (timeSec / 86400L);
            timeSec -= (long) (86400 * day);
        }

        if (timeSec >= 3600L) {
            hour = timeSec / 3600L;
            timeSec -= 3600L * hour;
        }

        if (timeSec >= 60L) {
            minute = timeSec / 60L;
            timeSec -= 60L * minute;
        }

        second = timeSec;
        StringBuilder builder = new StringBuilder(11);
        Formatter formatter = (new Formatter(builder)).format("%1$02d天%2$02d:%3$02d:%4$02d", new Object[]{Integer.valueOf(day), Long.valueOf(hour), Long.valueOf(minute), Long.valueOf(second)});
        String ret = formatter.toString();
        formatter.close();
        return ret;
    }

    public static String formatDate(long timeMills, String format) {
        // Creates a new formatter per call, since SimpleDateFormat is not thread-safe; it uses the
        // default locale and time zone.
        SimpleDateFormat dateFormatter = new SimpleDateFormat(format, Locale.getDefault());
        return dateFormatter.format(new Date(timeMills));
    }

    public static int currentYear() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR);
    }

    public static int currentMonth() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so one is added to give 1 to 12.
        return calendar.get(Calendar.MONTH) + 1;
    }
    //格式：yyyy-MM-dd HH:mm:ss
    public static String[] splitDate(String date) {

        // Uses fixed offsets: characters 0-3, 5-6, 8-9 and 11 onward give year, month, day and
        // time. Shorter input throws StringIndexOutOfBoundsException.
        return new String[]{
                date.substring(0, 4),
                date.substring(5, 7),
                date.substring(8, 10),
                date.substring(11,date.length()),
        };
    }
}
