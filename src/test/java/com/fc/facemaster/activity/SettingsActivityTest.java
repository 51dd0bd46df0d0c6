/*
 * Drives SettingsActivity under Robolectric against a local backend started once for the class. It
 * checks the settings rows, which rows show for subscribed users and in rating mode, and how the
 * rating dialog hands off to the store. open() keeps the controller so tearDown can destroy the
 * activity, clear the subscribed flag and null ConfigManager's private config field by reflection.
 * Rating mode is forced by writing a SubscribeConfig with gaScSw 1 into that field, so
 * setRatingMode runs before open(). Every click goes through tap(), which waits real time and
 * drains the main looper.
 */
package com.fc.facemaster.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.fc.facemaster.R;
import com.fc.facemaster.api.bean.SubscribeConfig;
import com.fc.facemaster.config.ConfigManager;
import com.fc.facemaster.dialog.ScoreRatingDialogFragment;
import com.fc.facemaster.module.subscribe.SubscribeManager;
import com.fc.lib_common.eventbus.EventBusUtils;
import com.fc.lib_common.eventbus.EventMessage;
import com.fc.lib_common.utils.PreferenceHelper;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendServer;

/** Settings (J23) and the rating dialog it opens (J25). */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // BackendServer.start returns the base URL, published under facemaster.api.url before any
        // activity is built.
        System.setProperty("facemaster.api.url", BackendServer.start());
        // The app start's config fetch then lands before a test sets rating mode.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    @AfterClass
    public static void stopBackend() {
        // Passing null drops the io handler installed above, so the default io scheduler is back
        // for later classes.
        RxJavaPlugins.setIoSchedulerHandler(null);
        BackendServer.stop();
    }

    /**
     * Set by each open() and destroyed in tearDown. A test that opens twice destroys the first
     * activity itself, since open() overwrites this field.
     */
    private ActivityController<SettingsActivity> controller;

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.destroy();
        }
        // Undoes singleton state that outlives a test: the subscribed flag set in the visibility
        // test, and the config written by setRatingMode. Nulling the field ends rating mode.
        SubscribeManager.getInstance().setSubscribed(false);
        configField().set(ConfigManager.getInstance(), null);
    }

    /**
     * Tapping R.id.mb must store 0 under key_notification_switch in the settings preferences; the
     * default 1 in getInt makes a missing write fail. Each later row must start its own activity.
     */
    @Test
    public void switchIsSavedAndRowsOpenPaywallSixWebPagesAndFeedback() {
        SettingsActivity activity = open();
        ShadowActivity shadow = shadowOf(activity);

        tap(activity.findViewById(R.id.mb));
        assertEquals(0, PreferenceHelper.getInstance("settings").getInt("key_notification_switch", 1));

        tap(activity.findViewById(R.id.t7));
        // getNextStartedActivity pops the queue, so each intent is read right after the tap that
        // started it.
        Intent paywall = shadow.getNextStartedActivity();
        assertEquals(SubscribeActivity.class.getName(), paywall.getComponent().getClassName());
        // The extra must be 6; the default 0 would reveal a missing extra.
        assertEquals(6, paywall.getIntExtra("scene", 0));

        tap(activity.findViewById(R.id.n3));
        Intent privacy = shadow.getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), privacy.getComponent().getClassName());
        // Only the suffix of WEB_URL is checked, so the host part may be anything.
        assertTrue(privacy.getStringExtra("WEB_URL").endsWith("/PRIVACY_POLICY.html"));
        tap(activity.findViewById(R.id.t9));
        assertTrue(shadow.getNextStartedActivity().getStringExtra("WEB_URL").endsWith("/TERMS_OF_SERVICE.html"));

        tap(activity.findViewById(R.id.f0));
        assertEquals(FeedbackActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Unsubscribed and not in rating mode at first: R.id.t7 and R.id.ed shown, R.id.nj gone. After
     * posting EventMessage 2 both must hide without reopening the activity.
     */
    @Test
    public void upgradeHidesForProAndRateUsShowsOnlyInRatingMode() throws Exception {
        SettingsActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.t7).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ed).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.nj).getVisibility());

        SubscribeManager.getInstance().setSubscribed(true);
        // The flag is set before the post so anything run for code 2 already sees a subscribed
        // user.
        EventBusUtils.post(new EventMessage(2));
        assertEquals(View.GONE, activity.findViewById(R.id.t7).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ed).getVisibility());

        // R.id.nj is checked on a new activity opened after setRatingMode. The first one is
        // destroyed here because tearDown only reaches the last controller.
        controller.destroy();
        setRatingMode();
        assertEquals(View.VISIBLE, open().findViewById(R.id.nj).getVisibility());
    }

    /**
     * A 4-star tap must start the store for result with request code 101 and close the dialog. A
     * result arriving after a 2.6 s real wait must set key_had_rating_score_good and post code 5.
     */
    @Test
    public void fourStarsOpenTheStoreAndAReturnAfterTheDelayCountsAsRated() throws Exception {
        setRatingMode();
        SettingsActivity activity = open();
        Events events = new Events();
        EventBusUtils.register(events);

        tapStar(rateUs(activity), 4);
        ShadowActivity.IntentForResult store = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(101, store.requestCode);
        assertEquals(Intent.ACTION_VIEW, store.intent.getAction());
        assertTrue(store.intent.getDataString().endsWith("details?id=com.fc.facemaster"));
        assertNull(dialog(activity));

        // Real time, not looper time. The next test returns at once and must not count, so this
        // sleep is what separates the two cases.
        Thread.sleep(2600);
        shadowOf(activity).receiveResult(store.intent, 0, null);
        assertTrue(PreferenceHelper.getInstance("common").getBoolean("key_had_rating_score_good", false));
        assertTrue(events.codes.contains(5));
        EventBusUtils.unregister(events);
    }

    /**
     * Three stars must neither open the store nor hide R.id.cv. A 5-star tap then opens it, and a
     * result delivered immediately must leave key_had_rating_score_good false.
     */
    @Test
    public void lowScoresStayAndAQuickReturnFromTheStoreDoesNotCount() throws Exception {
        setRatingMode();
        SettingsActivity activity = open();

        ScoreRatingDialogFragment dialog = rateUs(activity);
        tapStar(dialog, 3);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(View.VISIBLE, dialog.getView().findViewById(R.id.cv).getVisibility());

        tapStar(dialog, 5);
        ShadowActivity.IntentForResult store = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(store.intent, 0, null);
        assertFalse(PreferenceHelper.getInstance("common").getBoolean("key_had_rating_score_good", false));
    }

    private SettingsActivity open() {
        // setup() runs create through resume; idling afterwards runs work posted during start-up
        // before views are read.
        controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    private static ScoreRatingDialogFragment rateUs(SettingsActivity activity) {
        tap(activity.findViewById(R.id.nj));
        ScoreRatingDialogFragment dialog = dialog(activity);
        // Fails here with a message rather than with a NullPointerException in a later step.
        assertNotNull("rate us must show the rating dialog", dialog);
        return dialog;
    }

    /**
     * Finds the dialog by its simple class name used as tag. A fragment that is found but no
     * longer added counts as absent, which is how the 4-star test sees the dialog closed.
     */
    private static ScoreRatingDialogFragment dialog(SettingsActivity activity) {
        Fragment fragment = activity.getSupportFragmentManager()
                .findFragmentByTag(ScoreRatingDialogFragment.class.getSimpleName());
        return fragment != null && fragment.isAdded() ? (ScoreRatingDialogFragment) fragment : null;
    }

    private static void tapStar(ScoreRatingDialogFragment dialog, int stars) {
        // Stars are the children of the first child of R.id.o_, in order, so star n is child n-1;
        // tapping 4 clicks index 3. The idle lets the click's work finish before the caller
        // asserts.
        ViewGroup row = (ViewGroup) ((ViewGroup) dialog.getView().findViewById(R.id.o_)).getChildAt(0);
        row.getChildAt(stars - 1).performClick();
        ShadowLooper.idleMainLooper();
    }

    static void setRatingMode() throws Exception {
        // Static and package-visible for reuse. Writes a fresh config with only gaScSw set to 1;
        // tearDown writes null back.
        SubscribeConfig config = new SubscribeConfig();
        config.gaScSw = 1;
        configField().set(ConfigManager.getInstance(), config);
    }

    static Field configField() throws Exception {
        // getDeclaredField reaches the private field; setAccessible lets the test write it on the
        // singleton instance.
        Field field = ConfigManager.class.getDeclaredField("config");
        field.setAccessible(true);
        return field;
    }

    /** Clicks past ClickFilter (real time) and ButterKnife's debouncing (main looper). */
    static void tap(View view) {
        try {
            // The wait is real time. The first idle flushes pending looper work before the click,
            // and the second runs what the click posted.
            Thread.sleep(600);
        } catch (InterruptedException e) {
            // Turns the interrupt into a test failure so tap needs no throws clause.
            throw new AssertionError(e);
        }
        ShadowLooper.idleMainLooper();
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Records every EventMessage code, in posting order, while registered. The test registers and
     * unregisters it itself.
     */
    public static class Events {
        final List<Integer> codes = new ArrayList<>();

        @Subscribe
        public void onEvent(EventMessage event) {
            codes.add(event.getCode());
        }
    }
}
