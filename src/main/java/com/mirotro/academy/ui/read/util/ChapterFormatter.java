/*
 * Turns timestamps and book status into short Chinese display labels, joins lists into strings,
 * and builds a lookup from Chinese numeral characters to their values. All methods are static and
 * keep no shared state. The two time formatters use the same bucketing: the absolute distance from
 * now is cut into seconds, minutes, hours and days.
 */
package com.mirotro.academy.ui.read.util;

import android.content.Context;

import com.pelvovo.app.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ChapterFormatter {
    static {
        buildChineseNumeralMap();
    }


    /**
     * A new SimpleDateFormat is built on each call using the default locale, so the pattern must
     * be a valid SimpleDateFormat pattern.
     */
    public static String formatDate(long time, String pattern) {
        Date d = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(d);
    }

    /**
     * isLocalBook values 1 and 2 skip all time math and only get a ".完本" suffix. Other values get
     * an elapsed-time suffix that is filled into the bookdetail_loadchapter resource.
     */
    public static String formatUpdateTime(Context context, long updateTime, int isLocalBook, String updateChapter) {
        if (isLocalBook == 1 || isLocalBook == 2) {
            return updateChapter + ".完本";
        }
        Calendar calendar = Calendar.getInstance();
        String time = "";
        try {
            // Math.abs makes a future updateTime count like a past one. Example: 5400 s gives
            // minutes 90 and hours 1, so the hours branch yields ".1小时前更新".
            long seconds = Math.abs((calendar.getTimeInMillis() - updateTime) / 1000);
            long minutes = seconds / 60;
            long hours = minutes / 60;
            long timeday = hours / 24;
            if (seconds < 60) {
                time = "." + seconds + "秒前更新";
            } else if (minutes < 60) {
                time = "." + minutes + "分钟前更新";
            } else if (hours >= 24) {
                if (timeday < 2) {
                    time = ".昨天更新";
                } else if (timeday < 3) {
                    return ".2天前更新";
                } else {
                    return "";
                }
            } else {
                time = "." + hours + "小时前更新";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return String.format(context.getString(R.string.bookdetail_loadchapter), updateChapter + time);
    }

    /**
     * Uses the same buckets without a prefix dot. Only past 2 days does isLocalBook matter: 0
     * gives "连载", 1 or 2 gives "完本", and anything else gives an empty string. Any exception also
     * yields an empty string.
     */
    public static String formatRelativeTime(long updateTime, int isLocalBook) {
        long seconds;
        String resultTime;
        Calendar calendar = Calendar.getInstance();
        try {
            seconds = Math.abs((calendar.getTimeInMillis() - updateTime) / 1000);
            long minutes = seconds / 60;
            long hours = minutes / 60;
            long time = hours / 24;

            resultTime="";
            if (seconds < 60) {
                return seconds + "秒前";
            }
            if (minutes < 60) {
                return minutes + "分钟前";
            }
            if (hours < 24) {
                return hours + "小时前";
            }
            if (time < 2) {
                return "昨天";
            }
            if (isLocalBook == 0) {
                return "连载";
            } else if (isLocalBook == 1 || isLocalBook == 2) {
                return "完本";
            } else {
                return resultTime;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }


    /**
     * Maps both the plain and the formal digit characters to 0 through 10, plus "两" as 2 and the
     * multipliers from hundred to hundred million.
     */
    private static HashMap<Character, Integer> buildChineseNumeralMap() {
        HashMap<Character, Integer> numeralMap = new HashMap<>();

        //单个的数字
        char[] ones = "零一二三四五六七八九十".toCharArray();
        for (int i = 0; i <= 10; i++) {
            numeralMap.put(ones[i], i);
        }

        char[] bigOnes = "〇壹贰叁肆伍陆柒捌玖拾".toCharArray();
        for (int i = 0; i <= 10; i++) {
            numeralMap.put(bigOnes[i], i);
        }

        //其他倍率
        numeralMap.put('两', 2);
        numeralMap.put('百', 100);
        numeralMap.put('佰', 100);
        numeralMap.put('千', 1000);
        numeralMap.put('仟', 1000);
        numeralMap.put('万', 10000);
        numeralMap.put('亿', 100000000);

        return numeralMap;
    }

    /**
     * The separator goes only between elements, so an empty list gives "" and a single element
     * gives no separator.
     */
    public static String joinList(List list, String separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); ++i) {
            sb.append(list.get(i));
            if (i < list.size() - 1) {
                sb.append(separator);
            }
        }
        return sb.toString();
    }
}
