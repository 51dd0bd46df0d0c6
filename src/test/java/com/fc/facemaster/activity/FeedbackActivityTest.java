/*
 * Checks that the feedback screen turns its two text fields into an email send intent, and that it
 * refuses to send when either field is empty. A local BackendServer runs for the whole class, and
 * its URL reaches the app through the facemaster.api.url system property. Taps go through
 * SettingsActivityTest.tap, and results are read from Robolectric's queue of started activities
 * and from the latest toast.
 */
package com.fc.facemaster.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.widget.EditText;

import com.fc.facemaster.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Feedback (J24). */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Set in @BeforeClass, so the property exists before any test builds an activity.
        System.setProperty("facemaster.api.url", BackendServer.start());
    }

    @AfterClass
    public static void stopBackend() {
        BackendServer.stop();
    }

    @Test
    public void sendBuildsTheEmailWithTheAppAndDeviceDetails() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // The device id is written after setup but before the tap, so it must be read when sending
        // to reach the aid line asserted below.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        ((EditText) activity.findViewById(R.id.ej)).setText("me@mail.example");
        ((EditText) activity.findViewById(R.id.n4)).setText("The camera does not open");
        SettingsActivityTest.tap(activity.findViewById(R.id.ou));

        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // The expected recipient keeps its trailing space, so the comparison is exact to the
        // character.
        assertArrayEquals(new String[] {"feedback@mail.example "}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("FeedBack by me@mail.example", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = mail.getStringExtra(Intent.EXTRA_TEXT);
        // Only the two ends of the body are pinned: the message, a blank line and the version at
        // the start, then the OS release and aid at the end; the text after Device: is left
        // unchecked.
        assertTrue(text, text.startsWith("The camera does not open\n\nVersion name:1.0\nDevice:"));
        assertTrue(text, text.endsWith("\nOS:" + Build.VERSION.RELEASE + "\naid:a1b2c3d4"));
    }

    @Test
    public void anEmptyEmailOrTextIsRefusedWithItsOwnMessage() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // With both fields empty, the first tap shows d5. After only ej is filled, the second tap
        // shows d6, so each empty field has its own message, checked in that order.
        SettingsActivityTest.tap(activity.findViewById(R.id.ou));
        assertEquals(activity.getString(R.string.d5), ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.ej)).setText("me@mail.example");
        SettingsActivityTest.tap(activity.findViewById(R.id.ou));
        assertEquals(activity.getString(R.string.d6), ShadowToast.getTextOfLatestToast());
        // Neither refused tap may start an activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
