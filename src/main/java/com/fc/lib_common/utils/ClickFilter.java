/*
 * Throttles taps through one shared instance: canTrigger returns false when called within 500 ms
 * of the previous call.
 */
package com.fc.lib_common.utils;

public class ClickFilter {
    private static ClickFilter instance;

    private ClickFilter() {
    }

    public static synchronized ClickFilter getInstance() {
        if (instance == null) {
            instance = new ClickFilter();
        }
        return instance;
    }

    private long lastClickTime;

    /**
     * 是否可触发
     */
    public boolean canTrigger() {
        final long CLICK_INTERVAL = 500;
        long cur = System.currentTimeMillis();
        // Rejected calls still update lastClickTime, so calls at 0, 300 and 700 ms give true,
        // false, false, because each gap must reach 500 ms.
        if (cur - lastClickTime < CLICK_INTERVAL) {
            lastClickTime = cur;
            return false;
        }
        lastClickTime = cur;
        return true;
    }
}
