/*
 * Tests the horoscope matching screen and its result page against the local BackendServer, reusing
 * tap, pickDate, settle and lastInfo from DailyHoroscopeActivityTest. The first test fills both
 * sides and checks that no matching request goes out while a sign is missing. It then follows the
 * started intent to HoroscopeMatchingResultActivity and compares the page's texts with the
 * HoroscopeCompatResult the intent carries. The second test builds that page directly from a
 * hand-made result to check how low scores are shown.
 */
package com.fc.facemaster.activity;

import static com.fc.facemaster.activity.DailyHoroscopeActivityTest.lastInfo;
import static com.fc.facemaster.activity.DailyHoroscopeActivityTest.pickDate;
import static com.fc.facemaster.activity.DailyHoroscopeActivityTest.settle;
import static com.fc.facemaster.activity.DailyHoroscopeActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.fc.facemaster.R;
import com.fc.facemaster.api.result.HoroscopeCompatResult;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class HoroscopeMatchingActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        System.setProperty("facemaster.api.url", BackendServer.start());
    }

    @AfterClass
    public static void stopBackend() {
        BackendServer.stop();
    }

    @Test
    public void twoSignsWithTheirSexesGiveTheMatchingReport() {
        HoroscopeMatchingActivity activity = Robolectric.buildActivity(HoroscopeMatchingActivity.class).setup().get();
        // The sides start as male and female.
        assertEquals(R.drawable.gm, drawableRes(activity, R.id.jr));
        assertEquals(R.drawable.g0, drawableRes(activity, R.id.ns));

        // Only the first sign is chosen: refused before any request.
        tap(activity.findViewById(R.id.rg));
        // After rg is tapped with one sign set, hj is shown. The loop below asserts that no
        // received request has src 10080, the src later read back as the matching request.
        assertEquals(activity.getString(R.string.hj), ShadowToast.getTextOfLatestToast());
        for (JsonObject request : BackendServer.received()) {
            assertNotEquals(10080, request.get("src").getAsInt());
        }

        // Second sign by birth date (August 1st), first person switched to female.
        tap(activity.findViewById(R.id.g6));
        tap(activity.findViewById(R.id.sf));
        pickDate(activity, 7, 0);
        tap(activity.findViewById(R.id.jr));
        tap(activity.findViewById(R.id.rg));
        // The request runs off the main thread, so the loop settles the activity up to 250 times
        // until the result page's intent appears; reaching the limit leaves next null, and the
        // assertion fails.
        Intent next = null;
        for (int i = 0; i < 250 && next == null; i++) {
            settle(activity);
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull("the report must open", next);
        // lastInfo returns the info object of the newest received request with src 10080.
        JsonObject info = lastInfo(10080);
        assertEquals("aries", info.get("horoscope_from").getAsString());
        assertEquals("leo", info.get("horoscope_to").getAsString());
        assertEquals("female", info.get("from_sex").getAsString());
        assertEquals("female", info.get("to_sex").getAsString());

        // The result page is built from the very intent the matching screen started, so its
        // RESULT_DATA extra is exactly what the screen sent.
        HoroscopeCompatResult result = (HoroscopeCompatResult) next.getSerializableExtra("RESULT_DATA");
        HoroscopeMatchingResultActivity report =
                Robolectric.buildActivity(HoroscopeMatchingResultActivity.class, next).setup().get();
        // Each score shows as the number followed by a percent sign. The love detail is compared
        // after the same HTML-to-text conversion, read from the du view inside ki.
        assertEquals(result.overallScore + "%", text(report, R.id.mi));
        assertEquals(result.loveScore + "%", text(report, R.id.kr));
        assertEquals(result.valueScore + "%", text(report, R.id.ta));
        assertEquals(Html.fromHtml(result.loveDetail).toString(),
                ((TextView) report.findViewById(R.id.ki).findViewById(R.id.du)).getText().toString());
        // The report's jr shows g0, which ns showed at the start, not the gm that jr began with.
        assertEquals(R.drawable.g0, drawableRes(report, R.id.jr));
    }

    @Test
    public void scoresBelowFortyAreRaisedIntoTheForties() {
        // A result is built by hand, so no backend call is involved and the scores can be set to
        // edge values.
        HoroscopeCompatResult result = new HoroscopeCompatResult();
        result.setHoroscopeFrom("leo");
        result.setHoroscopeTo("libra");
        result.setFromSex("male");
        result.setToSex("female");
        result.overallScore = 25;
        result.loveScore = 40;
        result.valueScore = 7;
        result.overallDetail = result.loveDetail = result.valueDetail = "<p>x</p>";
        HoroscopeMatchingResultActivity report = Robolectric.buildActivity(HoroscopeMatchingResultActivity.class,
                new Intent().putExtra("RESULT_DATA", result)).setup().get();

        // Worked cases: overall 25 shows as 45, value 7 as 47, and love at exactly 40 stays 40, so
        // only scores under 40 change.
        assertEquals("45%", text(report, R.id.mi));
        assertEquals("40%", text(report, R.id.kr));
        assertEquals("47%", text(report, R.id.ta));
    }

    /**
     * Reads which resource the ImageView's drawable was created from through its Robolectric
     * shadow, so images are compared by resource id rather than by pixels.
     */
    private static int drawableRes(android.app.Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * The text of a TextView as a plain string, for exact comparison.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
