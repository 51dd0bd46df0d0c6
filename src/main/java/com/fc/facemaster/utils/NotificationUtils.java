/*
 * Posts a prepared notification, first creating its default channel on Android O and later.
 */
package com.fc.facemaster.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

public class NotificationUtils {

    /**
     * 显示通知
     */
    public static void showNotification(Context context, NotificationCompat.Builder builder) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        //android o 以上必须要设置:
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created on every call; re-creating an existing id does not duplicate
            // it. This id must match the builder's channel id.
            NotificationChannel channel = new NotificationChannel("default channel id", "default channel name", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("this is default channel");
            notificationManager.createNotificationChannel(channel);
        }
        // With the fixed id 99, each call replaces the notification previously posted through this
        // method.
        notificationManager.notify(99, builder.build()); // Id allows you to update the notification.
    }

}
