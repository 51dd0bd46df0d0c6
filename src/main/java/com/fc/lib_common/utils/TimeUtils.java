package com.fc.lib_common.utils;

import java.util.Locale;

/**
 * <b>时长工具</b>
 */
public class TimeUtils {

    /**
     * A countdown as hours:minutes:seconds; hours go past 24 rather than wrapping.
     */
    public static String formatDuration(long ms) {
        long seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
