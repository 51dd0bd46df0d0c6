/*
 * Checks the dialog that recommends other functions once one finishes, driven by EventBus messages
 * posted to a live MainActivity. For the whole class the IO scheduler is replaced with trampoline.
 * Setup empties the default bus, marks every recommend function except types 1 and 10 as used, and
 * opens MainActivity. Each test then posts events through post and looks for the dialog by its
 * class-name tag.
 */
package com.fc.facemaster.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.fc.facemaster.R;
import com.fc.facemaster.dialog.FuncRecommendDialogFragment;
import com.fc.facemaster.dialog.ScoreRatingDialogFragment;
import com.fc.facemaster.function.base.BaseFunction;
import com.fc.facemaster.function.manager.FunctionRegistry;
import com.fc.lib_common.eventbus.EventBusUtils;
import com.fc.lib_common.eventbus.EventMessage;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendServer;

/** Function recommendations after a finished function (J26). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityRecommendTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        System.setProperty("facemaster.api.url", BackendServer.start());
        // With trampoline, Rx work scheduled on io() runs synchronously on the thread that
        // subscribes.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    @AfterClass
    public static void stopBackend() {
        // Passing null restores RxJava's default IO scheduler for later test classes.
        RxJavaPlugins.setIoSchedulerHandler(null);
        BackendServer.stop();
    }

    private ActivityController<MainActivity> controller;
    private MainActivity main;

    /** Screens of earlier tests still on the bus would take the day's recommendation. */
    @Before
    public void openMainWithOnlyOldAndMatchingUnused() throws Exception {
        // EventBus keeps its subscribers as the keys of the private typesBySubscriber map, read
        // here by reflection to list every registered subscriber.
        Field field = EventBus.class.getDeclaredField("typesBySubscriber");
        field.setAccessible(true);
        // The keys are copied into a list first, because unregister removes entries from the same
        // map while it is being walked.
        for (Object subscriber : new ArrayList<>(((Map<?, ?>) field.get(EventBus.getDefault())).keySet())) {
            EventBus.getDefault().unregister(subscriber);
        }
        // Only types 1 and 10 stay unused, which fixes the recommend_list the first test expects
        // as [1, 10].
        for (BaseFunction function : FunctionRegistry.getInstance().getRecommendFunctions()) {
            if (function.getType() != 1 && function.getType() != 10) {
                function.markHasUsed();
            }
        }
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // One second of looper time lets the startup work run, so the paywall it starts is queued
        // before the loop below drains it.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Each call removes one started intent. The loop ends when the queue is empty, so later
        // assertions see only starts the test itself caused.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the launch paywall
        }
    }

    @After
    public void closeMain() throws Exception {
        controller.destroy();
        // Clears, by reflection, the field of the ConfigManager singleton that
        // SettingsActivityTest.configField names, so a config set in one test, such as rating
        // mode, does not carry into the next.
        SettingsActivityTest.configField().set(com.fc.facemaster.config.ConfigManager.getInstance(), null);
    }

    @Test
    public void aFinishedFunctionOffersTheUnusedOnesAndATapOpensIt() {
        post(4, 1);
        FuncRecommendDialogFragment dialog = recommend();
        assertNotNull(dialog);
        // The functions marked used in setup are left out, so the list holds just 1 and 10, in
        // that order.
        assertEquals(Arrays.asList(1, 10), dialog.getArguments().getIntegerArrayList("recommend_list"));

        SettingsActivityTest.tap(dialog.getView().findViewById(R.id.h7));
        Intent camera = shadowOf(main).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        // The camera intent carries the chosen function as a serializable extra; tapping h7 picks
        // type 1.
        assertEquals(1, ((BaseFunction) camera.getSerializableExtra("function")).getType());
    }

    @Test
    public void offeredOnceADayUnlessTheCrystalBallAsks() {
        post(4, 1);
        recommend().dismiss();
        // Dismissing and then idling removes the fragment, so recommend returns null unless a new
        // dialog is shown.
        ShadowLooper.idleMainLooper();

        post(4, 9);
        // After a dialog has been shown, post(4, 9) brings none, while post(8, 11) below still
        // shows one with el in its ss view.
        assertNull(recommend());

        post(8, 11);
        FuncRecommendDialogFragment dialog = recommend();
        assertNotNull(dialog);
        assertEquals(main.getString(R.string.el), ((TextView) dialog.getView().findViewById(R.id.ss)).getText().toString());
    }

    @Test
    public void inRatingModeAFinishedFunctionAsksForARatingFirst() throws Exception {
        // setRatingMode changes the config that closeMain resets after each test.
        SettingsActivityTest.setRatingMode();
        post(4, 1);
        // With rating mode on, the same event brings the ScoreRatingDialogFragment, found by its
        // simple class name, instead of the recommendation.
        assertNull(recommend());
        assertNotNull(main.getSupportFragmentManager()
                .findFragmentByTag(ScoreRatingDialogFragment.class.getSimpleName()));
    }

    private static void post(int code, int data) {
        // Idling after the post runs whatever the post queued on the main thread before the caller
        // inspects fragments.
        EventBusUtils.post(new EventMessage<>(code, data));
        ShadowLooper.idleMainLooper();
    }

    private FuncRecommendDialogFragment recommend() {
        Fragment fragment = main.getSupportFragmentManager()
                .findFragmentByTag(FuncRecommendDialogFragment.class.getSimpleName());
        // A fragment that is still found by tag but is no longer added counts as no dialog.
        return fragment != null && fragment.isAdded() ? (FuncRecommendDialogFragment) fragment : null;
    }
}
