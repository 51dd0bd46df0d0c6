/*
 * Checks the app's alarm-driven reminders and its push notifications under Robolectric, using
 * shadows of the alarm and notification managers. Alarms are expected to be armed by application
 * startup, before any test body runs. Tests find an alarm with alarmFor and fire it with fire,
 * which idles the main looper so the receiver runs. Pushes skip Firebase: push hands a
 * RemoteMessage straight to a new MyFirebaseMessagingService. The backend URL is set as a system
 * property for the whole class.
 */
package com.fc.facemaster.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.fc.facemaster.activity.CameraActivity;
import com.fc.facemaster.activity.MainActivity;
import com.fc.facemaster.activity.SplashActivity;
import com.fc.facemaster.function.base.BaseFunction;
import com.fc.facemaster.module.subscribe.SubscribeManager;
import com.fc.facemaster.service.MyFirebaseMessagingService;
import com.fc.lib_common.utils.PreferenceHelper;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

import backend.BackendServer;

/** The morning reminder, the hourly heartbeat and push messages (J27), from the app start's alarms. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        System.setProperty("facemaster.api.url", BackendServer.start());
    }

    @AfterClass
    public static void stopBackend() {
        BackendServer.stop();
    }

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * These fields are set up for each test instance from the application Robolectric creates for
     * that test.
     */
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

    @Test
    public void theMorningReminderFiresAtNineShowsANotificationThatOpensTheAppAndReArms() {
        // Nothing in the test arms this alarm, so it must already come from application startup.
        ScheduledAlarm morning = alarmFor(NotificationReceiver.class.getName());
        assertNotNull("the app start must arm the morning reminder", morning);
        assertEquals(AlarmManager.RTC_WAKEUP, morning.getType());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(morning.getTriggerAtMs());
        assertEquals(9, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));
        // The trigger must lie ahead of now, so a start after 9:00 has to arm 9:00 on the
        // following day.
        assertTrue(morning.getTriggerAtMs() > System.currentTimeMillis());

        fire(morning);
        // Id 1 is the id the reminder's notification is looked up by; getNotification returns null
        // when no notification has that id.
        Notification shown = notifications.getNotification(1);
        assertNotNull(shown);
        assertEquals(MainActivity.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
        assertNotNull("the reminder must arm itself again", alarmFor(NotificationReceiver.class.getName()));
    }

    @Test
    public void theHourlyHeartbeatReachesItsReceiverAndReArmsAnHourLater() {
        ScheduledAlarm heartbeat = alarmFor("com.fc.facemaster.ACTION_ALARM");
        assertNotNull("the app start must arm the heartbeat", heartbeat);
        // getSavedIntent returns the Intent the alarm's PendingIntent was built from.
        Intent broadcast = shadowOf(heartbeat.operation).getSavedIntent();
        // From Android 8 an implicit broadcast never reaches a receiver declared in the manifest.
        assertEquals(app.getPackageName(), broadcast.getPackage());
        assertEquals(999, broadcast.getIntExtra("requestId", 0));
        // Passes when the trigger is one hour (3600000 ms) from now within a one-minute (60000 ms)
        // delta, e.g. 3590000 ms ahead passes and 3500000 ms ahead fails.
        assertEquals(3600000L, heartbeat.getTriggerAtMs() - System.currentTimeMillis(), 60000L);

        alarms.fireAlarm(heartbeat);
        // Taken after firing, so the re-armed alarm must be at least a full hour past the moment
        // AlarmReceiver ran.
        long firedAt = System.currentTimeMillis();
        ShadowLooper.idleMainLooper();
        ScheduledAlarm next = alarmFor("com.fc.facemaster.ACTION_ALARM");
        assertNotNull("AlarmReceiver must re-arm the heartbeat", next);
        assertTrue(next.getTriggerAtMs() >= firedAt + 3600000L);
    }

    @Test
    public void aPushShowsANotificationWhoseFunctionExtrasOpenThatFunctionsCamera() {
        Map<String, String> data = new HashMap<>();
        data.put("firebase_intent_path", "CameraActivity");
        // An earlier push's notification is replaced by the next one, its extras too.
        data.put("firebase_function_type", "2");
        // A copy is passed because data is changed right after; this first push carries function
        // type 2.
        push(new RemoteMessage("sender", new HashMap<>(data), new RemoteMessage.Notification("Earlier", "")));
        data.put("firebase_function_type", "1");
        push(new RemoteMessage("sender", data, new RemoteMessage.Notification("Your old face", "See it now")));

        // Both pushes are looked up under id 99, and the title and function type checked below are
        // the second push's.
        Notification shown = notifications.getNotification(99);
        assertNotNull(shown);
        assertEquals("Your old face", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());

        // The splash is given the tapped intent; the loop advances the main looper up to 600 times
        // by 50 ms, about 30 s of looper time, until the splash starts an activity.
        Robolectric.buildActivity(SplashActivity.class, tap).setup();
        Intent main = null;
        for (int i = 0; i < 600 && main == null; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            main = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the splash must start MainActivity", main);
        // Setting up MainActivity with the forwarded intent must start CameraActivity at once,
        // with no further looper idling.
        Robolectric.buildActivity(MainActivity.class, main).setup();
        Intent camera = shadowOf(app).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        // The function extra comes back as a BaseFunction, and its type 1 is the second push's,
        // not the first one's 2.
        assertEquals(1, ((BaseFunction) camera.getSerializableExtra("function")).getType());
    }

    @Test
    public void switchedOffOrProNothingIsArmedOrPushed() {
        // A switch value of 0 in the settings preferences turns reminders and pushes off for the
        // checks that follow.
        PreferenceHelper.getInstance("settings").putInt("key_notification_switch", 0);
        fire(alarmFor(NotificationReceiver.class.getName()));
        assertNull("a switched-off reminder must not arm itself again", alarmFor(NotificationReceiver.class.getName()));
        // Arming directly must also do nothing while switched off.
        NotificationReceiver.scheduleMorning();
        assertNull(alarmFor(NotificationReceiver.class.getName()));
        // This push has a null data map, only a notification part.
        push(new RemoteMessage("sender", null, new RemoteMessage.Notification("title", "body")));
        assertNull(notifications.getNotification(99));

        PreferenceHelper.getInstance("settings").putInt("key_notification_switch", 1);
        // With the switch back on, a subscribed user still gets no morning alarm; finally resets
        // the subscription even when the assertion fails.
        SubscribeManager.getInstance().setSubscribed(true);
        try {
            NotificationReceiver.scheduleMorning();
            assertNull(alarmFor(NotificationReceiver.class.getName()));
        } finally {
            SubscribeManager.getInstance().setSubscribed(false);
        }
    }

    private void fire(ScheduledAlarm alarm) {
        alarms.fireAlarm(alarm);
        // Idling the main looper runs the broadcast's receiver, which re-arms or shows a
        // notification before the caller checks.
        ShadowLooper.idleMainLooper();
    }

    private static void push(RemoteMessage message) {
        // Each push gets a fresh service, created by setupService with its onCreate run.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(message);
    }

    /** The scheduled alarm whose broadcast has this action or goes to this receiver class. */
    private ScheduledAlarm alarmFor(String actionOrReceiver) {
        // Returns the first match in getScheduledAlarms order, or null when none matches; the
        // component is null-checked because action-only intents have none.
        for (ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (actionOrReceiver.equals(intent.getAction()) || (intent.getComponent() != null
                    && actionOrReceiver.equals(intent.getComponent().getClassName()))) {
                return alarm;
            }
        }
        return null;
    }
}
