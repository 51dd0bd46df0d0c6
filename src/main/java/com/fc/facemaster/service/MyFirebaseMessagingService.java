/*
 * Handles Firebase Cloud Messaging callbacks. onMessageReceived logs the sender and passes
 * messages with a data payload to handleDataMessage. For messages with a notification payload, it
 * shows a local notification while the settings switch is 1. sendNotification builds that
 * notification with a SplashActivity intent that carries the data pairs as extras, then hands it
 * to NotificationUtils. onNewToken logs each new registration token and passes it to
 * sendRegistrationToServer.
 */
package com.fc.facemaster.service;

import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.fc.facemaster.FaceMasterApp;
import com.fc.facemaster.R;
import com.fc.facemaster.activity.SplashActivity;
import com.fc.facemaster.utils.NotificationUtils;
import com.fc.lib_common.utils.LogUtil;
import com.fc.lib_common.utils.PreferenceHelper;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        LogUtil.debug("MyFirebaseMsgService", "From: " + remoteMessage.getFrom());
        if (remoteMessage.getData().size() > 0) {
            LogUtil.debug("MyFirebaseMsgService", "Message data payload: " + remoteMessage.getData());
            handleDataMessage();
        }
        if (remoteMessage.getNotification() != null) {
            // Same setting and default as the reminders: notifications show only while the stored
            // value is 1, which is the default.
            int notificationOn = PreferenceHelper.getInstance("settings").getInt("key_notification_switch", 1);
            LogUtil.debug("MyFirebaseMsgService", "notification switch", notificationOn, "Message Notification Body: " + remoteMessage.getNotification().getBody());
            if (notificationOn == 1) {
                sendNotification(remoteMessage);
            }
        }
    }

    @Override
    public void onNewToken(String token) {
        LogUtil.debug("MyFirebaseMsgService", "Refreshed token: " + token);
        sendRegistrationToServer(token);
    }

    private void sendNotification(RemoteMessage remoteMessage) {
        RemoteMessage.Notification notification = remoteMessage.getNotification();

        Intent intent = new Intent(this, SplashActivity.class);
        String title = notification.getTitle();
        String body = notification.getBody();
        Map<String, String> data = remoteMessage.getData();
        // Each data pair becomes a string extra, so SplashActivity can read it after a tap; with
        // no data the intent carries no extras.
        if (data != null && data.size() > 0) {
            for (String key : data.keySet()) {
                intent.putExtra(key, data.get(key));
            }
        }

        // 点击 或 取消，发送该intent。消息对象
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_ONE_SHOT means the intent can be sent once. A later message
        // reuses the same request code and FLAG_UPDATE_CURRENT gives it that message's extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // This channel id must match the one NotificationUtils creates on Android O and later, or
        // the notification is not shown on those versions.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "default channel id")
                .setSmallIcon(R.mipmap.a) // 图标和下拉太图标都是通过android drawable设置
                .setContentTitle(title) // 将会显示在最顶部
                .setContentText(body)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationUtils.showNotification(FaceMasterApp.getInstance(), notificationBuilder);

    }

    private void handleDataMessage() {

    }

    private void sendRegistrationToServer(String token) {
    }

}
