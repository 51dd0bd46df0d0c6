/*
 * Drives the tab at index 3 of MainActivity against a local backend. The list loads its first page
 * of articles, opening one records it as read, scrolling to the end requests page 2 with the read
 * ids, and the header and entrance row open their screens or a dialog. A second test stops the
 * server to check the failure toast. idle() sleeps briefly, runs the main looper and lays the
 * RecyclerView out at 1080x1920 so view holders exist; tap() waits out click debouncing.
 */
package com.fc.facemaster.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fc.facemaster.R;
import com.fc.facemaster.activity.DailyHoroscopeActivity;
import com.fc.facemaster.activity.HoroscopeMatchingActivity;
import com.fc.facemaster.activity.MainActivity;
import com.fc.facemaster.activity.WebViewActivity;
import com.fc.facemaster.dialog.FuncRecommendDialogFragment;
import com.fc.facemaster.module.horoscope.HoroscopeManager;
import com.google.gson.JsonObject;

import java.util.concurrent.TimeUnit;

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
public class MainHoroscopeFragmentTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        System.setProperty("facemaster.api.url", BackendServer.start());
    }

    @AfterClass
    public static void stopBackend() {
        BackendServer.stop();
    }

    @Test
    public void horoscopeTabPagesArticlesOpensThemAndItsEntrances() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.kz);
        tabs.getTabAt(3).select();
        RecyclerView list = main.findViewById(R.id.ge);
        // Polls up to 200 times until there are more than 4 rows, which happens once articles
        // follow the fixed rows.
        for (int i = 0; i < 200 && list.getAdapter().getItemCount() <= 4; i++) {
            idle(list);
        }
        // header, entrance row, separator, the first page of 10 articles, loading row
        assertEquals(14, list.getAdapter().getItemCount());
        // The sign card's rating shows its stars.
        View star = ((ViewGroup) main.findViewById(R.id.oa)).getChildAt(0);
        assertNotNull(((ImageView) star).getDrawable());
        // Article list requests carry src 10081; the first must ask for page 1.
        JsonObject request = lastRequest(10081);
        assertEquals(1, request.getAsJsonObject("info").get("page").getAsInt());

        // The article row at position 3 opens its page and is remembered as read.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Position 3 is the first article, directly after the three fixed rows.
        tap(list.findViewHolderForAdapterPosition(3).itemView);
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        String url = shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(System.getProperty("facemaster.api.url")) && url.endsWith("/1.html"));
        // The opened article's id, 1, must now be the only read id.
        assertEquals("1", HoroscopeManager.getInstance().getReadArticleIds());

        // Scrolling to the loading row asks for page 2 with the read ids.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Waits until the list grows past 14; the second page adds 10 rows, for 24.
        for (int i = 0; i < 200 && list.getAdapter().getItemCount() <= 14; i++) {
            idle(list);
        }
        assertEquals(24, list.getAdapter().getItemCount());
        request = lastRequest(10081).getAsJsonObject("info");
        assertEquals(2, request.get("page").getAsInt());
        // read_ids must carry the id recorded by the earlier open, here 1.
        assertEquals("1", request.get("read_ids").getAsString());

        // The preview card opens the daily horoscope; the entrance row opens matching and the
        // crystal ball shows the recommend dialog.
        list.scrollToPosition(0);
        idle(list);
        View card = list.findViewHolderForAdapterPosition(0).itemView;
        // The card's text fills in asynchronously, so the loop polls until R.id.desc is non-empty.
        for (int i = 0; i < 200 && ((TextView) card.findViewById(R.id.desc)).getText().length() == 0; i++) {
            idle(list);
        }
        String shownName = ((TextView) card.findViewById(R.id.qs)).getText().toString();
        tap(card);
        Intent daily = shadowOf(main).getNextStartedActivity();
        assertEquals(DailyHoroscopeActivity.class.getName(), daily.getComponent().getClassName());
        String sign = daily.getStringExtra("HOROSCOPE_TYPE");
        // The sign sent in HOROSCOPE_TYPE must match the name the card showed before the tap.
        assertEquals(main.getString(HoroscopeManager.getInstance().getNameResId(sign)), shownName);
        assertEquals(HoroscopeManager.getInstance().getHoroscope(sign).horoscopeDetail,
                ((TextView) card.findViewById(R.id.desc)).getText().toString());
        // The shown text equals horoscopeDetail and holds no '<'.
        assertFalse(((TextView) card.findViewById(R.id.desc)).getText().toString().contains("<"));
        tap(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.u5));
        assertEquals(HoroscopeMatchingActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tap(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.d8));
        // The dialog is added by a fragment transaction, which commits on the main looper.
        ShadowLooper.idleMainLooper();
        assertNotNull(main.getSupportFragmentManager()
                .findFragmentByTag(FuncRecommendDialogFragment.class.getSimpleName()));
    }

    @Test
    public void aFailedArticlePageSaysSo() throws Exception {
        // With the server stopped, loading the articles fails. The finally restarts it and
        // publishes its possibly new URL for the other test.
        BackendServer.stop();
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            ((TabLayout) main.findViewById(R.id.kz)).getTabAt(3).select();
            RecyclerView list = main.findViewById(R.id.ge);
            // Polls until any toast appears, then requires it to be R.string.g1.
            for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
                idle(list);
            }
            assertEquals(main.getString(R.string.g1), ShadowToast.getTextOfLatestToast());
        } finally {
            System.setProperty("facemaster.api.url", BackendServer.start());
        }
    }

    /**
     * Measuring and laying out at 1080x1920 on each call lets the list bind rows for new items and
     * new scroll positions, which findViewHolderForAdapterPosition needs.
     */
    private static void idle(RecyclerView list) {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /**
     * Clicks past ClickFilter (real time) and ButterKnife (main looper), which drop taps that follow
     * too fast.
     */
    private static void tap(View view) {
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        ShadowLooper.idleMainLooper();
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Keeps the last body with a matching src in received() order. Fails if none matched.
     */
    private static JsonObject lastRequest(int src) {
        JsonObject last = null;
        for (JsonObject request : BackendServer.received()) {
            if (request.get("src").getAsInt() == src) {
                last = request;
            }
        }
        assertNotNull("no request with src " + src, last);
        return last;
    }
}
