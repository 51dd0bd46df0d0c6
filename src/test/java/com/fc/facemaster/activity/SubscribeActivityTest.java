/*
 * Opens SubscribeActivity for several scene extras against a local backend and TestPlayStore,
 * whose recorded payments are reset after every test. It checks which page view each scene shows,
 * what closing does, and the result of unpaid, paid and badly signed purchases. open() builds and
 * idles each activity, and buy() waits out the tap filter before clicking R.id.bx. Outcomes are
 * read from toasts, isFinishing, SubscribeManager's pro flag and the EventMessage codes gathered
 * by Events.
 */
package com.fc.facemaster.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.android.billingclient.api.TestPlayStore;
import com.fc.facemaster.R;
import com.fc.facemaster.config.ConfigManager;
import com.fc.facemaster.dialog.SubscribeRetainDialog;
import com.fc.facemaster.module.subscribe.SubscribeManager;
import com.fc.facemaster.module.subscribe.view.FuncSubscribeView;
import com.fc.facemaster.module.subscribe.view.KingSubscribeView;
import com.fc.facemaster.module.subscribe.view.ShortDescSplashSubscribeView;
import com.fc.lib_common.eventbus.EventBusUtils;
import com.fc.lib_common.eventbus.EventMessage;
import com.gp.subscribe.SubscribeHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SubscribeActivityTest {
    /**
     * The product payFor marks as paid; the paid test passes only if R.id.bx buys this product.
     */
    private static final String YEARLY = "subs_year_95.99";

    @BeforeClass
    public static void startBackend() throws Exception {
        System.setProperty("facemaster.api.url", BackendServer.start());
    }

    @AfterClass
    public static void stopBackend() {
        BackendServer.stop();
    }

    @After
    public void resetStore() {
        // Drops any payment recorded by payFor so the next test starts with nothing paid.
        TestPlayStore.reset();
    }

    @Test
    public void eachSceneOpensItsPage() throws Exception {
        // stubs/backend/config.json: sub_page_id 1, crown_sub_page_id 1
        for (int i = 0; i < 200 && ConfigManager.getInstance().getSubPageId() == 0; i++) {
            Thread.sleep(20);
        }
        assertEquals(1, ConfigManager.getInstance().getSubPageId());

        SubscribeActivity report = open(4);
        assertTrue(page(report) instanceof FuncSubscribeView);
        // The same page id 1 yields a different id string per scene: 401 for scene 4, 1401 for 14
        // and 101 for 2.
        assertEquals("401", report.getSubPageId());

        SubscribeActivity crown = open(14);
        assertTrue(page(crown) instanceof KingSubscribeView);
        assertEquals("1401", crown.getSubPageId());

        SubscribeActivity launch = open(2);
        assertTrue(page(launch) instanceof ShortDescSplashSubscribeView);
        assertEquals("101", launch.getSubPageId());
    }

    /**
     * Closing scene 2 through R.id.hz must add SubscribeRetainDialog and keep the activity open.
     * Closing scene 4 the same way must finish it.
     */
    @Test
    public void closingTheLaunchPaywallBringsTheRetainDialogWhileAReportPaywallJustCloses() {
        SubscribeActivity launch = open(2);
        launch.findViewById(R.id.hz).performClick();
        idle();
        assertNotNull(launch.getSupportFragmentManager().findFragmentByTag(SubscribeRetainDialog.class.getSimpleName()));
        assertFalse(launch.isFinishing());

        SubscribeActivity report = open(4);
        report.findViewById(R.id.hz).performClick();
        idle();
        assertTrue(report.isFinishing());
    }

    /**
     * With nothing paid in TestPlayStore, buying must toast R.string.j4, keep the page open and
     * leave the user not pro.
     */
    @Test
    public void anUnpaidPurchaseShowsTheFailureAndTheUserStaysOnThePage() throws Exception {
        SubscribeActivity activity = open(4);
        buy(activity);

        assertTrue(ShadowToast.showedToast(activity.getString(R.string.j4)));
        assertFalse(activity.isFinishing());
        assertFalse(SubscribeManager.getInstance().isProUser());
    }

    /**
     * A successful buy must post code 2, finish the page and make the user pro.
     */
    @Test
    public void aPaidPurchaseUnlocksTheUserAndTellsTheReportPages() throws Exception {
        TestPlayStore.payFor(YEARLY, "signature");
        // Without a licence key the SDK skips its signature check; with the app's key a purchase
        // needs Play's signature (see the next test).
        SubscribeHelper.initialize(RuntimeEnvironment.getApplication(), "");
        Events events = new Events();
        EventBusUtils.register(events);
        // The finally runs even when an assertion fails, because the bus registration and the pro
        // flag live in singletons shared with later tests.
        try {
            SubscribeActivity activity = open(4);
            buy(activity);

            assertTrue(events.codes.contains(2));
            assertTrue(activity.isFinishing());
            assertTrue(SubscribeManager.getInstance().isProUser());
        } finally {
            EventBusUtils.unregister(events);
            SubscribeManager.getInstance().setSubscribed(false);
        }
    }

    /**
     * A payment recorded with a signature Play did not make must end like the unpaid case: toast,
     * page stays, user not pro.
     */
    @Test
    public void aPurchaseWhoseSignatureDoesNotVerifyIsRefused() throws Exception {
        TestPlayStore.payFor(YEARLY, "not-signed-by-play");
        SubscribeActivity activity = open(4);
        buy(activity);

        assertTrue(ShadowToast.showedToast(activity.getString(R.string.j4)));
        assertFalse(activity.isFinishing());
        assertFalse(SubscribeManager.getInstance().isProUser());
    }

    /**
     * Collects posted EventMessage codes while registered.
     */
    public static class Events {
        final List<Integer> codes = new ArrayList<>();

        @Subscribe
        public void onEvent(EventMessage message) {
            codes.add(message.getCode());
        }
    }

    private static SubscribeActivity open(int scene) {
        // An explicit intent carries the scene extra into the activity when it is created; the
        // idle lets start-up posts settle.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubscribeActivity.class)
                .putExtra("scene", scene);
        SubscribeActivity activity = Robolectric.buildActivity(SubscribeActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static View page(SubscribeActivity activity) {
        // The page is the first child of the content frame, so its class tells which view the
        // scene chose.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static void buy(SubscribeActivity activity) throws InterruptedException {
        // The app ignores a tap within 500 ms of the one before.
        Thread.sleep(600);
        activity.findViewById(R.id.bx).performClick();
        idle();
    }

    private static void idle() {
        // Advances the main looper's clock by one second and runs whatever falls due, so short
        // delayed posts also run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }
}
