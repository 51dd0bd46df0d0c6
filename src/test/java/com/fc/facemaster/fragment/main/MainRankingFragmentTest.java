/*
 * Robolectric tests for the ranking tab and the main screen's ranking badge, run against a local
 * backend that is started once for the class. Before each test, three faces with scores 90, 70 and
 * 80 are submitted under different device ids, and their report ids are read back from the live
 * ranking. Each test then drives the fragment inside a bare FragmentActivity, or drives the full
 * MainActivity. Like batches wait on RxJava's computation timer, so setup routes that timer to a
 * TestScheduler and teardown drains it. Assertions read text from measured RecyclerView rows and
 * from the like requests the backend recorded.
 */
package com.fc.facemaster.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fc.facemaster.R;
import com.fc.facemaster.activity.CameraActivity;
import com.fc.facemaster.activity.MainActivity;
import com.fc.facemaster.api.ApiClient;
import com.fc.facemaster.api.bean.FaceRankingInfo;
import com.fc.facemaster.api.request.ApiRequest;
import com.fc.facemaster.api.request.FaceRankingSubmitRequest;
import com.fc.facemaster.api.result.FaceRankingResult;
import com.fc.facemaster.function.BeautyContestFunction;
import com.fc.facemaster.function.LoveFunction;
import com.fc.facemaster.function.base.BaseFaceFunction;
import com.fc.facemaster.module.ranking.FaceRankingManager;
import com.fc.lib_common.amazon.S3ImageInfo;
import com.fc.lib_common.eventbus.EventBusUtils;
import com.fc.lib_common.eventbus.EventMessage;
import com.google.gson.JsonObject;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MainRankingFragmentTest {

    /**
     * Returned by BackendServer.start; it serves as the API address through a system property and
     * as the prefix for the image upload PUTs in submitFace.
     */
    private static String baseUrl;
    // The like batch waits on RxJava's timer; this clock lets a test pass the 5 s on demand.
    private static final TestScheduler timers = new TestScheduler();

    /**
     * Torn down in drain; it stays null when a test never builds an activity, or after
     * pausingTheMainScreenSendsPendingLikes has already destroyed its own.
     */
    private ActivityController<?> host;
    // Report ids of users a (score 90), me (80) and b (70), fresh for each test.
    private int reportA, reportMe, reportB;

    @BeforeClass
    public static void startBackend() throws Exception {
        baseUrl = BackendServer.start();
        // The address reaches the API client only through this property, so it is set once before
        // any test asks for a service.
        System.setProperty("facemaster.api.url", baseUrl);
    }

    @AfterClass
    public static void stopBackend() {
        BackendServer.stop();
    }

    @Before
    public void seedRanking() throws Exception {
        // Installed before anything is shown, so every computation-scheduler timer, the like delay
        // included, moves only when a test advances the clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> timers);
        // Submission order is a, b, me, but the ranking sorts by score: a (90), me (80), b (70).
        // That is why indexes 0, 1 and 2 below are read as reportA, reportMe and reportB, and why
        // row 1 is the user's own row in the tests.
        submitFace("user-a", "a.png", 90);
        submitFace("user-b", "b.png", 70);
        submitFace("user-me", "me.png", 80);
        // submitFace has reset the device to user-me, so this ranking is fetched as the user.
        FaceRankingResult now = ApiClient.getFaceService().getFaceRanking(new ApiRequest()).blockingFirst();
        reportA = now.faceRankingInfoList.get(0).reportId;
        reportMe = now.faceRankingInfoList.get(1).reportId;
        reportB = now.faceRankingInfoList.get(2).reportId;
    }

    @After
    public void drain() {
        // Lets a batch still waiting fire, so the shared manager starts the next test idle.
        timers.advanceTimeBy(5, TimeUnit.SECONDS);
        if (host != null) {
            // Runs the remaining lifecycle in its normal order so the fragment and activity
            // release what they hold before the next test.
            host.pause().stop().destroy();
        }
        // Restores the default scheduler so timers outside this class run on real time.
        RxJavaPlugins.setComputationSchedulerHandler(null);
    }

    @Test
    public void tabShowsTheCachedRankingAtOnceThenTheStandInsRankingWithTheOwnEntry() {
        FaceRankingResult cached = new FaceRankingResult();
        // A single stale entry, scored 99, so the first count of 1 can only come from the cache.
        cached.faceRankingInfoList = Collections.singletonList(info("old", 1, 99));
        FaceRankingManager.getInstance().setCachedResult(cached);

        MainRankingFragment fragment = showTab();
        RecyclerView list = fragment.getView().findViewById(R.id.ng);
        assertEquals("the cached ranking shows before the answer", 1, list.getAdapter().getItemCount());

        // Three rows can only come from the backend answer, which replaces the cached row.
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList("90.0", "80.0", "70.0"), scores(list));
        View own = fragment.getView().findViewById(R.id.m2);
        assertEquals(View.VISIBLE, own.getVisibility());
        // m1 is the own-entry bar; it shows 80.0 because the device is user-me.
        assertEquals("80.0", text(fragment.getView().findViewById(R.id.m1), R.id.b2));
        assertEquals("0", text(fragment.getView(), R.id.lz));
        // The user already has an entry in the ranking, and the join-in button stays hidden.
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.jb).getVisibility());
        assertTrue(text(fragment.getView(), R.id.d5).startsWith("Next ranking in "));
    }

    @Test
    public void rowLikesCountAtOnceAndAreSentAsOneBatchAfterTheDelayThenRankTheFace() {
        MainRankingFragment fragment = showTab();
        RecyclerView list = fragment.getView().findViewById(R.id.ng);
        waitUntil(() -> list.getAdapter().getItemCount() == 3);

        // Eleven taps on b's row. Each tap idles 600 ms of looper time but does not move the
        // RxJava clock, so all of them fall inside one pending batch.
        for (int i = 0; i < 11; i++) {
            tap(row(list, 2).findViewById(R.id.jw));
        }
        assertEquals("11", text(row(list, 2), R.id.jt));
        // The count shows at once, but the request waits for the 5 s timer.
        assertTrue("nothing is sent before the delay", likesSent(reportB).isEmpty());

        timers.advanceTimeBy(5, TimeUnit.SECONDS);
        waitUntil(() -> !likesSent(reportB).isEmpty());
        // A single request carrying 11, not eleven requests of 1.
        assertEquals(Collections.singletonList(11), likesSent(reportB));

        // b (70 + 11 likes) now passes me (80): the tab reloads on event 6 and shows the new order.
        EventBusUtils.post(new EventMessage(6));
        waitUntil(() -> scores(list).get(1).equals("70.0"));
        assertEquals(Arrays.asList("90.0", "70.0", "80.0"), scores(list));
        // b's row has moved to index 1 and keeps its like count after the reload.
        assertEquals("11", text(row(list, 1), R.id.jt));
    }

    @Test
    public void likingAnotherFaceSendsTheEarlierBatchAtOnceAndHidingTheTabSendsTheRest() {
        MainRankingFragment fragment = showTab();
        RecyclerView list = fragment.getView().findViewById(R.id.ng);
        waitUntil(() -> list.getAdapter().getItemCount() == 3);

        tap(row(list, 0).findViewById(R.id.jw));
        tap(row(list, 0).findViewById(R.id.jw));
        // Tapping a different face flushes a's pending batch without advancing the clock. b's
        // single like then becomes the new pending batch.
        tap(row(list, 2).findViewById(R.id.jw));
        waitUntil(() -> !likesSent(reportA).isEmpty());
        assertEquals(Collections.singletonList(2), likesSent(reportA));
        assertTrue(likesSent(reportB).isEmpty());

        // Hiding the tab flushes b's batch, again without the timer.
        fragment.setUserVisibleHint(false);
        waitUntil(() -> !likesSent(reportB).isEmpty());
        assertEquals(Collections.singletonList(1), likesSent(reportB));
    }

    @Test
    public void ownLikeButtonCountsOnTheBarAndTheOwnRow() {
        MainRankingFragment fragment = showTab();
        RecyclerView list = fragment.getView().findViewById(R.id.ng);
        waitUntil(() -> list.getAdapter().getItemCount() == 3);

        // jv is the like button on the own-entry bar.
        tap(fragment.getView().findViewById(R.id.jv));
        assertEquals("1", text(fragment.getView(), R.id.lz));
        // The same like also shows on the user's row in the list, index 1 at score 80.
        assertEquals("1", text(row(list, 1), R.id.jt));
        timers.advanceTimeBy(5, TimeUnit.SECONDS);
        waitUntil(() -> !likesSent(reportMe).isEmpty());
        assertEquals(Collections.singletonList(1), likesSent(reportMe));
    }

    @Test
    public void rowActionsOpenTheInfoDialogTheContestAndLoveFlowsAndJoinInOpensTheDailyFace() throws Exception {
        MainRankingFragment fragment = showTab();
        RecyclerView list = fragment.getView().findViewById(R.id.ng);
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        FragmentActivity activity = fragment.getActivity();

        // Each row's contest and love buttons carry the d_ and dj labels.
        assertEquals(activity.getString(R.string.d_), text(row(list, 0), R.id.mx));
        assertEquals(activity.getString(R.string.dj), text(row(list, 0), R.id.l3));
        tap(row(list, 0).findViewById(R.id.mx));
        Intent contest = shadowOf(activity).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), contest.getComponent().getClassName());
        BeautyContestFunction contestFunction = (BeautyContestFunction) contest.getSerializableExtra("function");
        // The contest flow receives the image of the tapped row: row 0 is a, uploaded as a.png.
        assertEquals("a.png", contestFunction.getS3ImageInfo().mKey);

        // The click filter measures wall time, so looper idling in tap cannot satisfy it and a
        // real pause is needed.
        Thread.sleep(500); // the click filter's interval, in wall time
        tap(row(list, 2).findViewById(R.id.l3));
        Intent love = shadowOf(activity).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), love.getComponent().getClassName());
        // Row 2 is b, so the love flow carries b.png.
        assertEquals("b.png", ((LoveFunction) love.getSerializableExtra("function")).getS3ImageInfo().mKey);

        Thread.sleep(500);
        tap(row(list, 0).findViewById(R.id.nu));
        View dialog = activity.getSupportFragmentManager().findFragmentByTag("RankingInfoDialogFragment").getView();
        assertNotNull(dialog);
        // nu on row 0 opens the info dialog for the first-ranked face.
        assertEquals("NO.1", text(dialog, R.id.nf));

        Thread.sleep(500);
        // performClick fires the listener even though this button was hidden in the first test.
        tap(fragment.getView().findViewById(R.id.jb));
        Intent join = shadowOf(activity).getNextStartedActivity();
        assertEquals("joining starts a daily face report", 2,
                ((BaseFaceFunction) join.getSerializableExtra("function")).getType());
    }

    @Test
    public void mainScreenBadgeFollowsTheUsersRankAgainstTheStoredOne() {
        FaceRankingResult stored = new FaceRankingResult();
        stored.userRanking = info("user-me", 3, 80);
        // Stores rank 3 as the user's last known ranking; the backend will now place the user at
        // 2, behind a.
        FaceRankingManager.getInstance().saveResult(stored);

        host = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = (MainActivity) host.get();
        View tab = ((TabLayout) main.findViewById(R.id.kz)).getTabAt(2).getCustomView();
        View badge = tab.findViewById(R.id.ar);
        // Stored 3, the stand-in now ranks the user 2: an up badge with the new rank.
        waitUntil(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("2", text(tab, R.id.as));
        assertEquals(R.drawable.gw, shadowOf(((ImageView) tab.findViewById(R.id.aq)).getDrawable()).getCreatedFromResId());

        // Hiding the badge before each call lets the next assertion tell whether that call showed
        // it again.
        badge.setVisibility(View.GONE);
        // Rank 5 is worse than the stored 3, so the badge switches to the go drawable and shows 5.
        main.updateRankingBadge(info("user-me", 5, 80));
        assertEquals("5", text(tab, R.id.as));
        assertEquals(R.drawable.go, shadowOf(((ImageView) tab.findViewById(R.id.aq)).getDrawable()).getCreatedFromResId());

        badge.setVisibility(View.GONE);
        main.updateRankingBadge(info("user-me", 3, 80));
        assertEquals("an unchanged rank shows no badge", View.GONE, badge.getVisibility());
    }

    @Test
    public void pausingTheMainScreenSendsPendingLikes() {
        host = Robolectric.buildActivity(MainActivity.class).setup();
        // Likes are recorded straight on the shared manager, with no tab on screen.
        FaceRankingManager.getInstance().recordLike(reportA);
        FaceRankingManager.getInstance().recordLike(reportA);
        // Pausing sends the batch without advancing the clock.
        host.pause();
        waitUntil(() -> !likesSent(reportA).isEmpty());
        assertEquals(Collections.singletonList(2), likesSent(reportA));
        host.stop().destroy();
        // Cleared so drain does not destroy the activity a second time.
        host = null;
    }

    private MainRankingFragment showTab() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        host = controller;
        MainRankingFragment fragment = new MainRankingFragment();
        // Set before the fragment is added, so it starts as the visible tab.
        fragment.setUserVisibleHint(true);
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /**
     * Seeds one ranking entry under the given device id, then switches the device back to user-me
     * so later requests are made as the user.
     */
    private static void submitFace(String device, String key, float score) throws Exception {
        setDevice(device);
        // A blank 64×64 PNG; only the stored object under the key matters to the submit.
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        HttpURLConnection put = (HttpURLConnection) new URL(baseUrl + "example-upload-bucket/" + key).openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        put.getOutputStream().write(png.toByteArray());
        assertEquals(200, put.getResponseCode());
        assertTrue(ApiClient.getFaceService().submitFaceRanking(
                new FaceRankingSubmitRequest(new S3ImageInfo(key, "", 64, 64), score)).blockingFirst().isOK());
        setDevice("user-me");
    }

    private static void setDevice(String androidId) {
        // The app identifies the device by ANDROID_ID, so rewriting it changes which user the next
        // request speaks for.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, androidId);
    }

    private static FaceRankingInfo info(String uid, int ranking, float score) {
        FaceRankingInfo info = new FaceRankingInfo();
        info.uid = uid;
        info.ranking = ranking;
        // Derived from the rank so ids stay distinct per rank, e.g. rank 3 gives 1003.
        info.reportId = 1000 + ranking;
        info.beautyScore = score;
        return info;
    }

    /**
     * Returns the like_count of each recorded request with src 10073 and this report id, in
     * arrival order. A list of [11] therefore means exactly one request.
     */
    private static List<Integer> likesSent(int reportId) {
        List<Integer> counts = new ArrayList<>();
        for (JsonObject request : BackendServer.received()) {
            if (request.get("src").getAsInt() == 10073
                    && request.getAsJsonObject("info").get("report_id").getAsInt() == reportId) {
                counts.add(request.getAsJsonObject("info").get("like_count").getAsInt());
            }
        }
        return counts;
    }

    private static View row(RecyclerView list, int position) {
        // A RecyclerView binds no view holders until it is measured and laid out. A 1080×1920
        // layout gives all three rows a holder, so findViewHolderForAdapterPosition is non-null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> scores(RecyclerView list) {
        List<String> scores = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // The score sits in b2 inside each row's nd container; the result follows adapter
            // order.
            scores.add(text(row(list, i).findViewById(R.id.nd), R.id.b2));
        }
        return scores;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void tap(View view) {
        view.performClick();
        // Past the click filter and ButterKnife's one-click-per-frame guard.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
    }

    /**
     * Polls for up to 300 rounds. Each round sleeps 20 ms of wall time so network threads can
     * answer, then idles 50 ms of looper time so their callbacks run, giving at most about 6 s of
     * real time.
     */
    private static void waitUntil(Callable<Boolean> condition) {
        for (int i = 0; i < 300 && !holds(condition); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        // Checked once more after the loop, so a condition that never held fails here as an
        // assertion.
        assertTrue(holds(condition));
    }

    /**
     * Any exception thrown while checking counts as not yet true, rather than ending the wait.
     */
    private static boolean holds(Callable<Boolean> condition) {
        try {
            return condition.call();
        } catch (Exception e) {
            // e.g. the list has no adapter before the first answer
            return false;
        }
    }
}
