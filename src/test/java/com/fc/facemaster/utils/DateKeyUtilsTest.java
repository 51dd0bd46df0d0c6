/*
 * Checks DateKeyUtils.getHoroscopeKey on the first day of every sign and on the day before it,
 * then on fixed dates showing that capricorn runs across the year end and that 29 February gives
 * pisces.
 */
package com.fc.facemaster.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DateKeyUtilsTest {

    /**
     * First day of each sign (month, day, sign); the day before belongs to the sign listed before it.
     */
    private static final Object[][] FIRST_DAYS = {
            {1, 20, "aquarius"}, {2, 19, "pisces"}, {3, 21, "aries"}, {4, 20, "taurus"},
            {5, 21, "gemini"}, {6, 21, "cancer"}, {7, 23, "leo"}, {8, 23, "virgo"},
            {9, 23, "libra"}, {10, 23, "scorpio"}, {11, 22, "sagittarius"}, {12, 22, "capricorn"}};

    @Test
    public void eachSignStartsOnItsCuspAndCapricornSpansTheNewYear() {
        for (int i = 0; i < FIRST_DAYS.length; i++) {
            int month = (int) FIRST_DAYS[i][0];
            int day = (int) FIRST_DAYS[i][1];
            // (i + 11) % 12 steps back one entry with wrap-around, so for aquarius at i = 0 it
            // picks entry 11, capricorn, and 1-19 must give capricorn.
            String previous = (String) FIRST_DAYS[(i + 11) % 12][2];
            assertEquals(month + "-" + day, FIRST_DAYS[i][2], DateKeyUtils.getHoroscopeKey(month, day));
            assertEquals(month + "-" + (day - 1), previous, DateKeyUtils.getHoroscopeKey(month, day - 1));
        }
        assertEquals("capricorn", DateKeyUtils.getHoroscopeKey(12, 31));
        assertEquals("capricorn", DateKeyUtils.getHoroscopeKey(1, 1));
        assertEquals("pisces", DateKeyUtils.getHoroscopeKey(2, 29));
    }
}
