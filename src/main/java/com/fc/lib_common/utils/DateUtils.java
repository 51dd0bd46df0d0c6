package com.fc.lib_common.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * <b>日期工具类</b>
 */
public class DateUtils {
    /**
     * 比较是否为同一天
     *
     * @param time1 毫秒
     * @param time2 毫秒
     * @return 是否同一天
     */
    public static boolean isSameDay(long time1, long time2) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTimeInMillis(time1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTimeInMillis(time2);
        return isSameDay(cal1, cal2);

    }

    /**
     * 比较是否为同一天
     *
     * @param cal1 日历1
     * @param cal2 日历2
     * @return 是否同一天
     */
    public static boolean isSameDay(Calendar cal1, Calendar cal2) {
        if (cal1 == null || cal2 == null) {
            return false;
        }
        int year1 = cal1.get(Calendar.YEAR);
        int day1 = cal1.get(Calendar.DAY_OF_YEAR);

        int year2 = cal2.get(Calendar.YEAR);
        int day2 = cal2.get(Calendar.DAY_OF_YEAR);

        return year1 == year2 && day1 == day2;
    }

    public static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(time));
    }

    /**
     * The current time in the given pattern.
     */
    public static String format(String pattern) {
        return format(System.currentTimeMillis(), pattern);
    }

    /**
     * The client's local time, sent with every request.
     */
    public static String getCurrentTime() {
        return format("yyyy-MM-dd HH:mm:ss");
    }
}
