/*
 * Robolectric tests of the daily horoscope screen against a local server that records the requests
 * it receives. Each test builds the activity and pumps the main looper until the five-page pager
 * is visible with every page's view created. It then checks the horoscope sent in the last request
 * with src 10077, along with the page contents. The shared helpers drive dialogs by tapping real
 * views after delays, and settle mixes real sleeps with looper time so both kinds of timed work
 * advance.
 */
package com.fc.facemaster.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fc.facemaster.R;
import com.fc.facemaster.dialog.DatePickerDialogFragment;
import com.fc.facemaster.dialog.ScopeSelectDialogFragment;
import com.fc.facemaster.widget.NumberPickerView;
import com.fc.lib_common.utils.PreferenceHelper;
import com.fc.lib_common.utils.ScreenUtils;
import com.google.gson.JsonObject;

import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class DailyHoroscopeActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        System.setProperty("facemaster.api.url", BackendServer.start());
    }

    @AfterClass
    public static void stopBackend() {
        BackendServer.stop();
    }

    @Test
    public void savedSignWinsOverTheExtraAndFillsFiveTabsThenTheSignIsSwitched() {
        // The sign is saved before the activity is built, while the extra names a different sign,
        // so the assertion can tell which one the activity used.
        PreferenceHelper.getPreferences("horoscope").putString("key_today_horoscope", "leo");
        DailyHoroscopeActivity activity = Robolectric.buildActivity(DailyHoroscopeActivity.class,
                new Intent().putExtra("HOROSCOPE_TYPE", "pisces")).setup().get();
        ViewPager pager = waitForPages(activity);

        // The request proves which sign was loaded: the saved leo rather than the pisces extra.
        assertEquals("leo", lastInfo(10077).get("horoscope").getAsString());
        assertEquals(5, ((TabLayout) activity.findViewById(R.id.q6)).getTabCount());
        String leo = activity.getString(R.string.eq);
        assertEquals(leo, ((TextView) activity.findViewById(R.id.qq)).getText().toString());
        TextView detailButton = page(pager, 1).findViewById(R.id.bj);
        // Page 1's button text is expected to be the dz format string filled with the sign's
        // display name.
        assertEquals(activity.getString(R.string.dz, leo), detailButton.getText().toString());

        // Switch: the sign dialog's grid, then confirm.
        tap(activity.findViewById(R.id.cc));
        // Dialogs are found by a tag equal to their simple class name.
        ScopeSelectDialogFragment dialog = (ScopeSelectDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(ScopeSelectDialogFragment.class.getSimpleName());
        RecyclerView grid = dialog.getView().findViewById(R.id.nk);
        // Laid out first because the grid has no view holders until it is measured and laid out.
        layout(grid);
        // Position 9 is expected to select capricorn, as both the request and the saved preference
        // are checked below.
        tap(grid.findViewHolderForAdapterPosition(9).itemView.findViewById(R.id.ie));
        tap(dialog.getView().findViewById(R.id.ri));
        waitForPages(activity);
        assertEquals("capricorn", lastInfo(10077).get("horoscope").getAsString());
        // Confirms the switch is persisted in the preference, not just sent.
        assertEquals("capricorn", PreferenceHelper.getPreferences("horoscope").getString("key_today_horoscope"));
    }

    @Test
    public void withNoSignTheDialogAsksAndABirthDateGivesTheSign() {
        // With no saved sign and no extra, this relies on Robolectric giving each test fresh
        // preferences, so the leo saved by another test cannot leak in.
        DailyHoroscopeActivity activity = Robolectric.buildActivity(DailyHoroscopeActivity.class).setup().get();
        // One idle runs the posted dialog transaction, so the fragment can be found by its tag.
        ShadowLooper.idleMainLooper();
        ScopeSelectDialogFragment dialog = (ScopeSelectDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(ScopeSelectDialogFragment.class.getSimpleName());
        assertNotNull("no saved sign and no extra must ask for one", dialog);

        // Expected to open the date dialog, which pickDate asserts is present.
        tap(dialog.getView().findViewById(R.id.sf));
        // Month index 2 with day index 20, whose label is "21", is expected to give aries.
        pickDate(activity, 2, 20);
        waitForPages(activity);
        assertEquals("aries", lastInfo(10077).get("horoscope").getAsString());
    }

    @Test
    public void unpaidUserGetsTomorrowsSectionsAndTheYearTextCovered() {
        // A saved sign lets waitForPages succeed without driving the sign dialog.
        PreferenceHelper.getPreferences("horoscope").putString("key_today_horoscope", "virgo");
        DailyHoroscopeActivity activity = Robolectric.buildActivity(DailyHoroscopeActivity.class).setup().get();
        ViewPager pager = waitForPages(activity);

        View today = page(pager, 0);
        View tomorrow = page(pager, 1);
        // Tomorrow's bj view can turn visible after the pages appear, so this waits up to 250 more
        // settles for it.
        for (int i = 0; i < 250 && tomorrow.findViewById(R.id.bj).getVisibility() != View.VISIBLE; i++) {
            settle(activity);
        }
        for (int id : new int[]{R.id.bw, R.id.bh, R.id.bj}) {
            assertEquals(View.VISIBLE, tomorrow.findViewById(id).getVisibility());
            // INVISIBLE rather than GONE on today's page means these views still take up their
            // space there.
            assertEquals(View.INVISIBLE, today.findViewById(id).getVisibility());
        }
        for (int id : new int[]{R.id.iz, R.id.hp, R.id.i2}) {
            assertEquals(View.VISIBLE, tomorrow.findViewById(id).getVisibility());
        }

        View week = page(pager, 2);
        View year = page(pager, 4);
        assertEquals(View.VISIBLE, year.findViewById(R.id.bj).getVisibility());
        // Page 4 holds e4 at a fixed 210 dp with bj shown, while page 2 lets e4 wrap its non-empty
        // text with bj GONE.
        assertEquals(ScreenUtils.dp2px(210.0F), year.findViewById(R.id.e4).getLayoutParams().height);
        assertEquals(View.GONE, week.findViewById(R.id.bj).getVisibility());
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, week.findViewById(R.id.e4).getLayoutParams().height);
        assertTrue(((TextView) week.findViewById(R.id.e4)).getText().length() > 0);

        // The unlock button leads to the paywall.
        tap(tomorrow.findViewById(R.id.bj));
        // The activity's shadow records startActivity instead of launching, so the paywall intent
        // can be read back here.
        Intent next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(SubscribeActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Picks month and day (zero-based) on the date dialog's wheels and confirms.
     */
    static void pickDate(android.support.v4.app.FragmentActivity activity, int month, int day) {
        DatePickerDialogFragment picker = (DatePickerDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(DatePickerDialogFragment.class.getSimpleName());
        assertNotNull("the date dialog must be open", picker);
        // Day labels "1" to "31" are supplied for any month, so day indexes 0 to 30 are all
        // accepted here.
        String[] days = new String[31];
        for (int i = 0; i < days.length; i++) {
            days[i] = String.valueOf(i + 1);
        }
        ((NumberPickerView) picker.getView().findViewById(R.id.lf))
                .setDisplayedValuesAndPickedIndex(activity.getResources().getStringArray(R.array.a), month, true);
        ((NumberPickerView) picker.getView().findViewById(R.id.dk)).setDisplayedValuesAndPickedIndex(days, day, true);
        // Confirms through tap, so the 600 ms delay also applies to the dialog's button.
        tap(picker.getView().findViewById(R.id.m5));
    }

    private static View page(ViewPager pager, int position) {
        // Relies on the adapter's getItem returning the fragment the pager shows; a null view
        // means that page was never created.
        Fragment fragment = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(position);
        assertNotNull("page " + position + " has no view", fragment.getView());
        return fragment.getView();
    }

    private static ViewPager waitForPages(DailyHoroscopeActivity activity) {
        ViewPager pager = activity.findViewById(R.id.tq);
        // Up to 250 settles of a 20 ms sleep plus 20 ms of looper time each, which is about 5 s of
        // both before the assertion fails.
        for (int i = 0; i < 250 && !(pager.getVisibility() == View.VISIBLE && pagesShown(pager)); i++) {
            settle(activity);
        }
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertTrue("the five pages must be shown", pagesShown(pager));
        return pager;
    }

    private static boolean pagesShown(ViewPager pager) {
        // Also false before any adapter is set.
        if (pager.getAdapter() == null || pager.getAdapter().getCount() != 5) {
            return false;
        }
        for (int i = 0; i < 5; i++) {
            if (((FragmentStatePagerAdapter) pager.getAdapter()).getItem(i).getView() == null) {
                return false;
            }
        }
        return true;
    }

    static void settle(android.app.Activity activity) {
        try {
            // The real sleep lets wall-clock timing and other threads make progress, which idling
            // the looper alone would not.
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // Then runs the main-looper tasks due within the next 20 ms.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
    }

    static void layout(View view) {
        // EXACTLY specs force the full 1080×1920 size, whatever the view's own layout params ask
        // for.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        // Runs work posted during layout before the caller reads the view holders.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Clicks past ClickFilter (real time) and ButterKnife (main looper), which drop taps that follow
     * too fast.
     */
    static void tap(View view) {
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // The first idle flushes pending work so the click meets the current state; the second
        // runs whatever the click posts.
        ShadowLooper.idleMainLooper();
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    static JsonObject lastInfo(int src) {
        JsonObject last = null;
        // Scans every recorded request and keeps the last match, so after a sign switch the newest
        // request wins.
        for (JsonObject request : BackendServer.received()) {
            if (request.get("src").getAsInt() == src) {
                last = request;
            }
        }
        assertNotNull("no request with src " + src, last);
        // The horoscope field the tests check sits inside this info object.
        return last.getAsJsonObject("info");
    }
}
