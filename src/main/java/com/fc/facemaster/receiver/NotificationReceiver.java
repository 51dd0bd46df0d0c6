/*
 * Schedules and shows the daily morning and evening reminder notifications. scheduleReminder sets
 * a 9:00 or 19:00 time, moves it with nextAlarmTime to the first enabled weekday still in the
 * future, and sets a wake-up alarm that broadcasts back to this receiver with the type as the
 * alarm_extra_type extra. On delivery, onReceive schedules the next reminder of that type and then
 * shows the notification, so each firing sets up the next one. Nothing is scheduled while the
 * notification switch is 0 or the user is a pro subscriber.
 */
package com.fc.facemaster.receiver;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.fc.facemaster.FaceMasterApp;
import com.fc.facemaster.R;
import com.fc.facemaster.activity.MainActivity;
import com.fc.facemaster.module.subscribe.SubscribeManager;
import com.fc.facemaster.utils.alarm.Alarm;
import com.fc.lib_common.utils.LogUtil;
import com.fc.lib_common.utils.PreferenceHelper;
import com.fc.lib_common.utils.DateUtils;

import java.util.Calendar;
import java.util.List;
import java.util.Random;

public class NotificationReceiver extends BroadcastReceiver {

    public static String morningType = "morning";
    public static String eveningType = "evening";

    private static String tag = "NotificationReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        String type = intent.getStringExtra("alarm_extra_type");
        LogUtil.info(tag, "NotificationReceiver, onReceive=" + type);
        // Rescheduling runs before showing, so the next alarm is already set even if showing the
        // notification throws.
        if (type.equals(morningType)) {
            scheduleReminder(morningType);
        } else if (type.equals(eveningType)) {
            scheduleReminder(eveningType);
        }
        // A type other than morning or evening is not rescheduled but is still shown, as an
        // evening reminder.
        showNotification(type);
    }

    @SuppressWarnings("deprecation")
    public void showNotification(String type) {
        NotificationManager notificationManager = (NotificationManager) FaceMasterApp.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels are required from Android O on; re-creating the existing id "1" adds no
            // second channel.
            NotificationChannel channel = new NotificationChannel("1", "a", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
            builder = new Notification.Builder(FaceMasterApp.getInstance(), "1");
        } else {
            builder = new Notification.Builder(FaceMasterApp.getInstance());
        }
        Intent intent = new Intent(FaceMasterApp.getInstance(), MainActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(FaceMasterApp.getInstance(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);

        String headString = "";
        String secondString = "";

        if (type.equals(morningType)) {
            // nextInt(3) yields 0, 1 or 2, one value for each title and text pair below.
            int index = new Random().nextInt(3);
            switch (index) {
                case 0:
                    headString = FaceMasterApp.getInstance().getResources().getString(R.string.g8);
                    secondString = FaceMasterApp.getInstance().getResources().getString(R.string.g5);
                    break;
                case 1:
                    headString = FaceMasterApp.getInstance().getResources().getString(R.string.g9);
                    secondString = FaceMasterApp.getInstance().getResources().getString(R.string.g6);
                    break;
                case 2:
                    headString = FaceMasterApp.getInstance().getResources().getString(R.string.g_);
                    secondString = FaceMasterApp.getInstance().getResources().getString(R.string.g7);
                    break;
            }
        } else {
            headString = FaceMasterApp.getInstance().getResources().getString(R.string.g4);
            secondString = FaceMasterApp.getInstance().getResources().getString(R.string.g3);
        }
        builder.setTicker(headString)
                .setSmallIcon(R.mipmap.a) //设置首次显示通知时在状态栏上的图标
                .setLargeIcon(BitmapFactory.decodeResource(FaceMasterApp.getInstance().getResources(), R.mipmap.a)) //设置通知下拉时显示的大图标
                .setContentTitle(headString) // 设置通知显示的标题
                .setContentText(secondString) // 设置通知显示的内容
                .setAutoCancel(true)
                .setContentIntent(pendingIntent); //设置通知的点击事件

        Notification notification = builder.build();
        // Fixed id 1, so a new reminder replaces one that is still showing.
        notificationManager.notify(1, notification); //显示通知
    }

    public static void scheduleMorning() {
        scheduleReminder(morningType);
    }

    public static void scheduleReminder(String type) {
        // The switch defaults to 1 (on); returning here cancels nothing, so an alarm that is
        // already set still fires.
        if (PreferenceHelper.getInstance("settings").getInt("key_notification_switch", 1) == 0
                || SubscribeManager.getInstance().isProUser()) {
            return;
        }

        try {
            Alarm alarm = new Alarm();
            Calendar calendar = Calendar.getInstance();
            if (type.equals(morningType)) {
                // Seconds and milliseconds keep their current values, so the alarm fires within
                // the first minute of the hour.
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.HOUR_OF_DAY, 9);
            } else {
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.HOUR_OF_DAY, 19);
            }
            alarm.setTime(calendar.getTimeInMillis());
            alarm.setLabel("");

            Calendar nextAlarmTime = nextAlarmTime(alarm);
            alarm.setTime(nextAlarmTime.getTimeInMillis());

            Context context = FaceMasterApp.getInstance().getApplicationContext();
            Intent intent = new Intent(context, NotificationReceiver.class);
            intent.putExtra("alarm_extra_type", type);
            // The request code comes from the alarm's id via requestCodeFor, and
            // FLAG_UPDATE_CURRENT updates a matching existing PendingIntent instead of making a
            // new one.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCodeFor(alarm), intent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

            LogUtil.debug(tag, "NotificationReceiver, setReminderAlarm, next alarm=" + DateUtils.format(nextAlarmTime.getTimeInMillis(), "yyyy-MM-dd HH:mm:ss") + "#" + type);

            // From KitKat on, plain set may be deferred, so setExact is used to keep the exact
            // time.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, alarm.getTime(), pendingIntent);
            } else {
                alarmManager.set(AlarmManager.RTC_WAKEUP, alarm.getTime(), pendingIntent);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * XORs the high and low 32 bits into an int, as Long.hashCode does; e.g. id 0x100000002 gives
     * 1 ^ 2 = 3.
     */
    public static int requestCodeFor(Alarm alarm) {
        long alarmId = alarm.getId();
        return (int) (alarmId ^ (alarmId >>> 32));
    }

    /**
     * Checks up to seven days, starting from the alarm's time. It accepts the first day whose
     * weekday is enabled in getAllDays and whose time is after now; otherwise it adds a day and
     * tries again. E.g. if now is Monday 10:00 and the time is 9:00, Monday fails as past, so
     * offset 1 tries Tuesday 9:00. If no day passes, the result is seven days after the start.
     */
    private static Calendar nextAlarmTime(Alarm alarm) {
        Calendar fireCal = Calendar.getInstance();
        fireCal.setTimeInMillis(alarm.getTime());
        long now = System.currentTimeMillis();
        boolean found = false;
        int todayIdx = toWeekdayIndex(fireCal);
        List<Boolean> enabledList = alarm.getAllDays();

        int offset = 0;
        do {
            // The modulo wraps past Sunday: Saturday's index 5 plus offset 2 reads index 0, which
            // is Monday.
            found = enabledList.get((todayIdx + offset) % 7) && fireCal.getTimeInMillis() > now;
            if (!found) {
                offset += 1;
                fireCal.add(Calendar.DAY_OF_MONTH, 1);
            }
        } while (!found && offset < 7);

        return fireCal;
    }

    /**
     * Maps Calendar's Sunday-first numbering to a Monday-first index from 0 to 6; Sunday falls to
     * the default, 6.
     */
    private static int toWeekdayIndex(Calendar c) {
        int dow = c.get(Calendar.DAY_OF_WEEK);
        switch (dow) {
            case Calendar.MONDAY:
                return 0;
            case Calendar.TUESDAY:
                return 1;
            case Calendar.WEDNESDAY:
                return 2;
            case Calendar.THURSDAY:
                return 3;
            case Calendar.FRIDAY:
                return 4;
            case Calendar.SATURDAY:
                return 5;
            default:
                return 6;
        }
    }

}
