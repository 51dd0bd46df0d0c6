package com.fc.lib_common.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TimeUtilsTest {

    @Test
    public void formatDurationCountsWholeSecondsAndHoursPastADay() {
        assertEquals("00:00:59", TimeUtils.formatDuration(59999));
        assertEquals("25:01:01", TimeUtils.formatDuration(90061000));
    }
}
