package com.fc.facemaster.utils;

/**
 * Turns a birthday into the key of its sign, as HoroscopeManager names the signs.
 */
public class DateKeyUtils {

    /**
     * Sign in which each month begins, January first.
     */
    private static final String[] MONTH_START_SIGNS = {"capricorn", "aquarius", "pisces", "aries", "taurus",
            "gemini", "cancer", "leo", "virgo", "libra", "scorpio", "sagittarius"};

    /**
     * Day of each month on which the next sign begins, e.g. January 20 for aquarius.
     */
    private static final int[] NEXT_SIGN_DAYS = {20, 19, 21, 20, 21, 21, 23, 23, 23, 23, 22, 22};

    /**
     * month runs from 1 to 12 and day from 1; "03-21" gives getHoroscopeKey(3, 21), "aries".
     */
    public static String getHoroscopeKey(int month, int day) {
        int index = month - 1;
        if (day >= NEXT_SIGN_DAYS[index]) {
            index = (index + 1) % 12;
        }
        return MONTH_START_SIGNS[index];
    }
}
