/*
 * Throttles rating prompts using a last-rating timestamp kept in memory. promptRating does not
 * update that timestamp itself, so callers set it through setLastRatingTime. While the timestamp
 * is still 0, any call passes the check.
 */
package com.fc.facemaster.rating;

import com.fc.lib_common.eventbus.EventBusUtils;
import com.fc.lib_common.eventbus.EventMessage;
import com.fc.lib_common.utils.PreferenceHelper;

public class RatingManager {
    private long lastRatingTime = 0;

    private static class RatingManagerHolder {
        private static final RatingManager instance = new RatingManager();
    }

    public static RatingManager getInstance() {
        return RatingManagerHolder.instance;
    }

    public long getLastRatingTime() { return lastRatingTime; }

    public void setLastRatingTime(long lastRatingTime) {
        this.lastRatingTime = lastRatingTime;
    }

    /**
     * 距上次时间超过2500毫秒时，记录已打分并发送事件
     */
    public void promptRating() {
        long curTime = System.currentTimeMillis();
        long lastRateTime = getLastRatingTime();
        long interval = curTime - lastRateTime;
        // Strictly greater than 2500 ms. For example, with last 10000 and now 12000, the interval
        // is 2000 and nothing happens. At now 12600 the interval is 2600, so the preference flag
        // is saved and event 5 is posted.
        if (interval  > 2500) {
            PreferenceHelper.getPreferences("common")
                    .putBoolean("key_had_rating_score_good", true);
            EventBusUtils.post(new EventMessage(5));
        }
    }
}
