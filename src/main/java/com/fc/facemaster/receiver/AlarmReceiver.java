/*
 * Receives alarm broadcasts and passes those carrying the shared alarm action, with their
 * requestId extra, to AlarmScheduler's singleton; broadcasts with other actions are ignored.
 */
package com.fc.facemaster.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fc.facemaster.utils.AlarmScheduler;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        handleAlarm(context, intent);
    }

    private void handleAlarm(Context context, Intent intent) {
        if ("com.fc.facemaster.ACTION_ALARM".equals(intent.getAction())) {
            // -1 marks a missing extra; AlarmScheduler's switch has no case for it, so nothing
            // runs.
            int requestId = intent.getIntExtra("requestId", -1);
            AlarmScheduler.getInstance().handleAlarmTask(requestId, intent);
        }
    }

}
