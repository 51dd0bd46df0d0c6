/*
 * Logging facade over android.util.Log gated by one static flag. Each level method checks debug
 * and, when it is set, joins its varargs into one message. The extra names debug, log, logValues,
 * error and logError forward to d, e or the throwable form, so they share the same gate.
 */
package com.fc.lib_common.utils;

import android.util.Log;

/**
 * <b>日志工具</b>
 * One switch for all logging, the app's and the network's. Each call joins its parts with spaces.
 */
public class LogUtil {
    /**
     * On by default. setDebug(false) silences every method here, because each one checks this flag
     * before logging.
     */
    public static boolean debug = true;

    public static void setDebug(boolean debug) {
        LogUtil.debug = debug;
    }

    public static void d(String tag, Object... parts) {
        if (debug) {
            Log.d(tag, join(parts));
        }
    }

    public static void debug(String tag, Object... parts) {
        d(tag, parts);
    }

    public static void log(String tag, Object... parts) {
        d(tag, parts);
    }

    public static void logValues(String tag, Object... parts) {
        d(tag, parts);
    }

    public static void info(String tag, Object... parts) {
        if (debug) {
            Log.i(tag, join(parts));
        }
    }

    public static void warn(String tag, Object... parts) {
        if (debug) {
            Log.w(tag, join(parts));
        }
    }

    public static void e(String tag, Object... parts) {
        if (debug) {
            Log.e(tag, join(parts));
        }
    }

    public static void error(String tag, Object... parts) {
        e(tag, parts);
    }

    public static void error(String tag, Throwable throwable, String message) {
        if (debug) {
            // Passing the throwable to Log.e prints its stack trace after the message.
            Log.e(tag, message, throwable);
        }
    }

    public static void logError(String tag, Throwable throwable, String message) {
        error(tag, throwable, message);
    }

    private static String join(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            // The separator goes before every part except the first, so there is no leading or
            // trailing space. For example ("a", 1, null) gives "a 1 null", and no parts gives "".
            if (builder.length() > 0) {
                builder.append(' ');
            }
            builder.append(part);
        }
        return builder.toString();
    }
}
