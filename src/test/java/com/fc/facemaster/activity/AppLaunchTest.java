/*
 * Robolectric launch test against a local backend started once for the class, which publishes its
 * URL as the facemaster.api.url system property. It runs the splash on the main looper until a
 * started activity is recorded. It then builds MainActivity from that intent and checks its tabs
 * and home list.
 */
package com.fc.facemaster.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.fc.facemaster.R;
import com.fc.lib_common.utils.ScreenUtils;

import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AppLaunchTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Set before any activity is built, so the property is in place when the app starts.
        System.setProperty("facemaster.api.url", BackendServer.start());
    }

    @AfterClass
    public static void stopBackend() {
        BackendServer.stop();
    }

    @Test
    public void splashEndsInMainActivityWithFourLabelledTabsAndTheHomeList() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // ScreenUtils.orientation must already be filled by the time the splash's setup returns.
        assertEquals(Configuration.ORIENTATION_PORTRAIT, ScreenUtils.orientation);
        Intent next = null;
        // Advances the main looper 50 ms at a time and polls for a started activity, up to 600
        // steps, which is 30 s of looper time.
        for (int i = 0; i < 600 && next == null; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("the splash must start MainActivity", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Built from the captured intent, so MainActivity receives whatever extras the splash put
        // on it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Runs work posted during setup before the views are inspected.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TabLayout tabs = main.findViewById(R.id.kz);
        assertEquals(4, tabs.getTabCount());
        for (int i = 0; i < 4; i++) {
            // Each tab is expected to use a custom view whose label is non-empty.
            TextView label = tabs.getTabAt(i).getCustomView().findViewById(R.id.qs);
            assertTrue(label.getText().length() > 0);
        }
        RecyclerView home = main.findViewById(R.id.fg);
        // measure(0, 0) is an UNSPECIFIED spec of size 0; the explicit 1080×1920 layout gives the
        // list its bounds.
        home.measure(0, 0);
        home.layout(0, 0, 1080, 1920);
        assertTrue(home.getAdapter().getItemCount() > 0);
    }
}
