/*
 * Schedules one-shot exact alarms that broadcast the shared alarm action with a requestId, and
 * acts on them when AlarmReceiver passes them back. Request id 999 runs an hourly chain: each
 * firing reports a user stat event and schedules the next firing one hour later.
 */
package com.fc.facemaster.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import com.fc.facemaster.FaceMasterApp;
import com.fc.facemaster.api.bean.stat.StatEvent;
import com.fc.facemaster.stat.StatUploader;
import com.fc.lib_common.utils.LogUtil;

public class AlarmScheduler {

    /**
     * Holder idiom: the instance is created the first time getInstance touches this class, and
     * class initialization makes that thread-safe.
     */
    private static class InstanceHolder {
        private static final AlarmScheduler instance = new AlarmScheduler();
    }

    public static AlarmScheduler getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * triggerInterval is a delay in milliseconds from now, not an absolute time.
     */
    public void scheduleAlarm(int requestId, long triggerInterval) {
        scheduleAlarmWithRequestId(AlarmManager.RTC_WAKEUP, requestId, triggerInterval);
    }

    public synchronized void scheduleAlarmWithRequestId(int type,
                                                        int requestId,
                                                        long triggerInterval) {
        if (triggerInterval < 0) {
            return;
        }

        try {
            Intent intent = new Intent("com.fc.facemaster.ACTION_ALARM");
            intent.setPackage(FaceMasterApp.getInstance().getPackageName());
            intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            intent.putExtra("requestId", requestId);

            // requestId serves as the request code, so scheduling the same id again updates the
            // existing PendingIntent and its alarm replaces the earlier one. Different ids stay
            // independent.
            PendingIntent operation = PendingIntent.getBroadcast(FaceMasterApp.getInstance(), requestId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            long nextTriggerTime;
            // Elapsed types count from boot, and RTC types count wall-clock time from the epoch;
            // e.g. 3600000 becomes now plus one hour on the matching clock.
            if (type == AlarmManager.ELAPSED_REALTIME || type == AlarmManager.ELAPSED_REALTIME_WAKEUP) {
                nextTriggerTime = triggerInterval + SystemClock.elapsedRealtime();
            } else {
                nextTriggerTime = triggerInterval + System.currentTimeMillis();
            }

            AlarmManager alarmManager = (AlarmManager) FaceMasterApp.getInstance().getSystemService(Context.ALARM_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmManager.setExact(type, nextTriggerTime, operation);
            } else {
                alarmManager.set(type, nextTriggerTime, operation);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void handleAlarmTask(int requestId, Intent intent) {
        LogUtil.debug("AlarmTaskHelper", "handleAlarmTask", requestId);

        switch (requestId) {
            // hourly alarm
            case 999:
                reportAndReschedule();
                break;
        }
    }

    private void reportAndReschedule() {
        StatUploader.reportUserStat(new StatEvent().withOpCode("u0000"));
        // Each alarm fires only once, so rescheduling on every firing is what keeps the chain
        // going.
        scheduleAlarm(999, 3600000L);
    }

}
