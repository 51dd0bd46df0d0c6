/*
 * Robolectric tests that open each report page along the app's own path: a face picture is drawn,
 * PUT to the local backend, the function requests and saves its report, and the intent from
 * showResultPage starts ReportResultActivity. Checks read the report's values from the page's
 * views, wait for the blur cover and its button, and check the paywall start and its scene. Other
 * tests follow the detect activities that nextAfterCrop starts through their dialogs, or select
 * the daily face tab on MainActivity. The unpaid state is set before and after every test. The
 * helpers poll the main looper with short real sleeps, because uploads, requests and image loads
 * finish off the main thread.
 */
package com.fc.facemaster.fragment.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.fc.facemaster.R;
import com.fc.facemaster.activity.BabyDetectActivity;
import com.fc.facemaster.activity.MainActivity;
import com.fc.facemaster.activity.ReportResultActivity;
import com.fc.facemaster.activity.SingleDetectActivity;
import com.fc.facemaster.activity.SubscribeActivity;
import com.fc.facemaster.api.ApiConfig;
import com.fc.facemaster.api.bean.BaseReportDTO;
import com.fc.facemaster.api.bean.ContestScoreDTO;
import com.fc.facemaster.api.request.ApiRequest;
import com.fc.facemaster.api.request.BabyRequest;
import com.fc.facemaster.api.request.ContestRequest;
import com.fc.facemaster.api.request.DailyFaceRequest;
import com.fc.facemaster.api.request.ExoticRequest;
import com.fc.facemaster.api.request.FaceDetectRequest;
import com.fc.facemaster.api.request.LoveRequest;
import com.fc.facemaster.api.request.OldRequest;
import com.fc.facemaster.api.result.BabyReportResult;
import com.fc.facemaster.api.result.BeautyContestResult;
import com.fc.facemaster.api.result.DailyFaceReportResult;
import com.fc.facemaster.api.result.EthnicityReportResult;
import com.fc.facemaster.api.result.ExoticReportResult;
import com.fc.facemaster.api.result.GenderSwitchResult;
import com.fc.facemaster.api.result.LoveReportResult;
import com.fc.facemaster.api.result.OldReportResult;
import com.fc.facemaster.fragment.main.MainDailyFaceFragment;
import com.fc.facemaster.function.base.BaseFaceFunction;
import com.fc.facemaster.function.manager.FunctionRegistry;
import com.fc.facemaster.module.exotic.selector.ExoticSelector;
import com.fc.facemaster.module.subscribe.SubscribeManager;
import com.fc.lib_common.amazon.S3ImageInfo;
import com.fc.lib_common.eventbus.EventBusUtils;
import com.fc.lib_common.eventbus.EventMessage;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendServer;

/**
 * Each report page as the app opens it: a photo made for the run is uploaded to the backend
 * stand-in, the function requests its report, saves it and starts ReportResultActivity with its
 * fragment. The user is unpaid, so paid reports are covered and open the paywall.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportPagesTest {

    /**
     * Set by startBackend; it is both the API base handed on through ApiConfig.BASE_URL_PROPERTY
     * and the host for the direct uploads in takePhoto.
     */
    private static String baseUrl;

    @BeforeClass
    public static void startBackend() throws Exception {
        baseUrl = BackendServer.start();
        System.setProperty(ApiConfig.BASE_URL_PROPERTY, baseUrl);
    }

    @AfterClass
    public static void stopBackend() {
        BackendServer.stop();
    }

    @Before
    public void unpaid() {
        // Shared subscription state: it is set here and again after each test, so the purchase
        // made in the exotic test cannot reach the others.
        SubscribeManager.getInstance().setSubscribed(false);
    }

    @After
    public void resetPaid() {
        SubscribeManager.getInstance().setSubscribed(false);
    }

    @Test
    public void oldAgeCrossFadesTheAgedImagesAndIsCovered() throws Exception {
        BaseFaceFunction function = function(1);
        S3ImageInfo image = takePhoto(function, 0xC89878);
        // The request fixes the starting age at 30, which the age label must show before the seek
        // bar moves.
        OldReportResult report = (OldReportResult) request(function, new OldRequest(image, 30, -1));
        ReportResultActivity activity = openReport(function, report);
        final View page = page(activity);

        TextView age = page.findViewById(R.id.r3);
        assertEquals("30", text(age));
        assertCovered(page, R.id.hj, R.id.bk);
        assertPaywall(activity, 4);
        // Once both aged images have loaded the seek bar plays its intro and can be dragged: at
        // three quarters the older image is shown in full over the original, the oldest half
        // faded in, and the age is three quarters of the way to the oldest.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return page.findViewById(R.id.o2).isEnabled();
            }
        });
        // Four seconds of looper time let the intro run to its end before the drag is set.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        ((SeekBar) page.findViewById(R.id.o2)).setProgress(75);
        // As an example, if mOldMoreAge were 70, then 30 + 40 × 0.75 = 60 is the age expected at
        // 75 progress; the int cast truncates any fraction.
        assertEquals(String.valueOf((int) (30 + (report.mOldMoreAge - 30) * 0.75f)), text(age));
        assertEquals(1f, page.findViewById(R.id.io).getAlpha(), 0f);
        assertEquals(0.5f, page.findViewById(R.id.ip).getAlpha(), 0.001f);
        assertNotNull(((ImageView) page.findViewById(R.id.ip)).getDrawable());
        assertNotNull(((ImageView) page.findViewById(R.id.iq)).getDrawable());
    }

    @Test
    public void genderSwitchShowsTheOtherGenderAndItsButtonOpensThePaywall() throws Exception {
        BaseFaceFunction function = function(13);
        S3ImageInfo image = takePhoto(function, 0xD0A080);
        GenderSwitchResult report = (GenderSwitchResult) request(function, new FaceDetectRequest(image));
        ReportResultActivity activity = openReport(function, report);
        final View page = page(activity);

        // The page title follows the gender the report converts to: female selects h4, anything
        // else h5.
        int title = "female".equals(report.mAnotherGender) ? R.string.h4 : R.string.h5;
        assertEquals(activity.getString(title), text(page.findViewById(R.id.ss)));
        waitForImage(page, R.id.iw);
        assertCovered(page, R.id.hj, R.id.bk);
        assertPaywall(activity, 13);
        // assertPaywall has already drained the started intents, so this second check proves the
        // button started the paywall again.
        page.findViewById(R.id.bk).performClick();
        assertPaywall(activity, 13);
    }

    @Test
    public void exoticIsCoveredUntilSubscribedThenEachStyleRequestsTheSameImage() throws Exception {
        BaseFaceFunction function = function(7);
        S3ImageInfo image = takePhoto(function, 0xC08868);
        // The request uses whatever style ExoticSelector currently has selected.
        ExoticReportResult report = (ExoticReportResult) request(function,
                new ExoticRequest(image, ExoticSelector.getSelected()));
        ReportResultActivity activity = openReport(function, report);
        final View page = page(activity);

        assertEquals(activity.getString(R.string.cp), text(page.findViewById(R.id.si)));
        waitForImage(page, R.id.hg);
        assertEquals(View.VISIBLE, page.findViewById(R.id.hj).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.bk).getVisibility());
        assertPaywall(activity, 8);
        RecyclerView styles = page.findViewById(R.id.nx);
        // Seven style chips are listed while the page is still covered.
        assertEquals(7, styles.getAdapter().getItemCount());

        // A purchase posts event 2: the page uncovers and the style chips load their looks.
        SubscribeManager.getInstance().setSubscribed(true);
        EventBusUtils.post(new EventMessage(2));
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, page.findViewById(R.id.hj).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.bk).getVisibility());

        // The style list is measured and laid out so its view holders exist before a chip is
        // tapped.
        styles.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        styles.layout(0, 0, 1080, 300);
        // Tapping the chip at position 1 relabels the page to cm and sends a new request with src
        // 10074.
        styles.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ie).performClick();
        assertEquals(activity.getString(R.string.cm), text(page.findViewById(R.id.si)));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The wait requires both the BLACK request to be recorded and ih to no longer be
                // visible, so the assertion below reads a finished request.
                return lastRequest(10074) != null && "BLACK".equals(lastRequest(10074).get("exotic_name").getAsString())
                        && page.findViewById(R.id.ih).getVisibility() != View.VISIBLE;
            }
        });
        // Switching style sends the original photo's key again, not a new upload.
        assertEquals(image.mKey, lastRequest(10074).getAsJsonObject("image").get("key").getAsString());
    }

    @Test
    public void babyShowsTheBabyAndItsGenderAndIsCovered() throws Exception {
        BaseFaceFunction function = function(3);
        S3ImageInfo mother = takePhoto(function, 0xE0B090);
        S3ImageInfo father = takePhoto(function, 0x9A6A4A);
        BabyReportResult report = (BabyReportResult) request(function,
                new BabyRequest(mother, father, "east_asia", "female"));
        ReportResultActivity activity = openReport(function, report);
        View page = page(activity);

        assertEquals(activity.getString(R.string.ah), text(page.findViewById(R.id.qq)));
        assertCovered(page, R.id.hj, R.id.bk);
        // The blur over the baby picture must hold an image, not just be visible.
        assertNotNull(((ImageView) page.findViewById(R.id.hj)).getDrawable());
        assertPaywall(activity, 5);
    }

    @Test
    public void babyAsksTheRaceAndRefusesTwoFacesOfTheSameGender() throws Exception {
        // Taken first, so the last assertion can show that no new src 10069 request was sent.
        int babyRequests = count(10069);
        // No race chosen: the detect page closes.
        BabyDetectActivity detect = detectBaby();
        DialogFragment race = (DialogFragment) detect.getSupportFragmentManager().findFragmentByTag("RaceSelectDialogFragment");
        // Dismissing the race dialog without a choice ends the detect page.
        race.dismiss();
        ShadowLooper.idleMainLooper();
        assertTrue(detect.isFinishing());

        // A race chosen: both photos (the same face twice) are uploaded and detected, and the two
        // equal genders bring the error dialog instead of a report.
        final BabyDetectActivity second = detectBaby();
        race = (DialogFragment) second.getSupportFragmentManager().findFragmentByTag("RaceSelectDialogFragment");
        ((ExpandableListView) race.getView().findViewById(R.id.na)).performItemClick(null, 3, 3);
        race.getView().findViewById(R.id.m5).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return second.getSupportFragmentManager().findFragmentByTag("AlertDialogFragment") != null;
            }
        });
        View error = second.getSupportFragmentManager().findFragmentByTag("AlertDialogFragment").getView();
        assertEquals(second.getString(R.string.ae), text(error.findViewById(R.id.sr)));
        // The error dialog appears without any further src 10069 request reaching the backend.
        assertEquals(babyRequests, count(10069));
    }

    @Test
    public void dailyFaceAsksTheBirthdayThenShowsEachSectionCovered() throws Exception {
        BaseFaceFunction function = function(2);
        // The daily face path starts from a local cropped photo, not an uploaded key, because the
        // detect page uploads it itself.
        function.addImage(new BaseFaceFunction.Image(photo(0xD8A888).getPath(), 400, 400));
        Activity camera = Robolectric.buildActivity(Activity.class).setup().get();
        function.nextAfterCrop(camera);
        // The intent that nextAfterCrop started is replayed to build the detect page it names.
        final SingleDetectActivity detect = Robolectric.buildActivity(SingleDetectActivity.class,
                shadowOf(camera).getNextStartedActivity()).setup().get();
        // After upload and face detection the page asks for the birthday: November 30.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return detect.getSupportFragmentManager().findFragmentByTag("DatePickerDialogFragment") != null;
            }
        });
        View picker = detect.getSupportFragmentManager().findFragmentByTag("DatePickerDialogFragment").getView();
        // Ten steps down the month wheel and 29 down the day wheel give the "11-30" that the
        // request is checked for below.
        spin(picker.findViewById(R.id.lf), 10);
        spin(picker.findViewById(R.id.dk), 29);
        picker.findViewById(R.id.m5).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return detect.isFinishing();
            }
        });
        // The birthday reaches the backend as month-day in the src 10067 request.
        assertEquals("11-30", lastRequest(10067).get("birthday").getAsString());
        Intent intent = shadowOf(detect).getNextStartedActivity();
        // The report travels in the intent extra named report, and opening it goes through the
        // same fragment check as the other pages.
        DailyFaceReportResult report = (DailyFaceReportResult) intent.getSerializableExtra("report");
        ReportResultActivity activity = open(function, intent);
        final View page = page(activity);

        assertShows(page.findViewById(R.id.dv), String.valueOf(report.faceScore.beautyScore));
        assertShows(page.findViewById(R.id.dy), String.valueOf(report.horoscopeScore.loveScore));
        assertShows(page.findViewById(R.id.ea), String.valueOf(report.horoscopeScore.careerScore));
        // Detail texts are stored as HTML, so tags are stripped before searching the shown text.
        assertShows(page.findViewById(R.id.dw), plain(report.horoscopeScore.healthDetail));
        assertShows(page.findViewById(R.id.e1), plain(report.moodScore.vibeDetail));
        // Each of the six section blurs must become visible; each gets its own wait because they
        // can finish at different times.
        for (final int blur : new int[]{R.id.ho, R.id.ij, R.id.ik, R.id.i0, R.id.ic, R.id.il}) {
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return page.findViewById(blur).getVisibility() == View.VISIBLE;
                }
            });
        }
        assertPaywall(activity, 3);
        // bi is the daily page's own get-report button, and it starts the paywall with scene 3
        // again.
        page.findViewById(R.id.bi).performClick();
        assertPaywall(activity, 3);
    }

    @Test
    public void dailyFaceTabShowsTodaysSavedReport() throws Exception {
        BaseFaceFunction function = function(2);
        S3ImageInfo image = takePhoto(function, 0xD8A888);
        // request saves this report, and that saved report is what the tab is expected to show.
        DailyFaceReportResult report = (DailyFaceReportResult) request(function,
                new DailyFaceRequest(image, "11-30"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.kz)).getTabAt(1).select();
        // One second of looper time lets the tab switch finish and the tab fragment create its
        // view.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        MainDailyFaceFragment tab = null;
        // The tab fragment is found by its type among all attached fragments; if several match,
        // the last one wins.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MainDailyFaceFragment) {
                tab = (MainDailyFaceFragment) fragment;
            }
        }
        assertNotNull(tab);
        View detail = tab.getView().findViewById(R.id.dy);
        assertNotNull("today's saved report is shown", detail);
        assertShows(detail, String.valueOf(report.horoscopeScore.loveScore));
    }

    @Test
    public void ethnicityShowsTheSixScoresAndTopGroupUncovered() throws Exception {
        BaseFaceFunction function = function(4);
        S3ImageInfo image = takePhoto(function, 0xB08060);
        EthnicityReportResult report = (EthnicityReportResult) request(function, new FaceDetectRequest(image));
        ReportResultActivity activity = openReport(function, report);
        View result = page(activity).findViewById(R.id.ow);
        ShadowLooper.idleMainLooper();

        // The scores, their text views and their group names share one index order, so index i
        // refers to the same group in all three arrays.
        double[] scores = {report.mAsianScore, report.mBlackScore, report.mCaucasianScore, report.mLatinoScore,
                report.mMiddleEasternScore, report.mOtherScore};
        int[] views = {R.id.r7, R.id.ra, R.id.re, R.id.rr, R.id.rz, R.id.s5};
        int[] names = {R.string.cb, R.string.cc, R.string.cd, R.string.ce, R.string.cf, R.string.cg};
        int top = 0;
        for (int i = 0; i < scores.length; i++) {
            // Each score is shown truncated and followed by a percent sign, e.g. 37.8 shows as
            // 37%.
            assertEquals((int) scores[i] + "%", text(result.findViewById(views[i])));
            // A strict comparison keeps the earlier group on a tie, e.g. scores 10, 40, 40 pick
            // index 1.
            top = scores[i] > scores[top] ? i : top;
        }
        assertTrue(text(result.findViewById(R.id.sk)).contains(activity.getString(names[top])));
        assertNoPaywall(activity);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void loveShowsTheDetailsIsCoveredAndCrossSellsTheBabyWithBothPhotos() throws Exception {
        BaseFaceFunction function = function(8);
        S3ImageInfo first = takePhoto(function, 0xE0B090);
        S3ImageInfo second = takePhoto(function, 0x9A6A4A);
        LoveReportResult report = (LoveReportResult) request(function, new LoveRequest(first, second));
        ReportResultActivity activity = openReport(function, report);
        View page = page(activity);

        assertEquals(report.mLoveMatchDetails, text(page.findViewById(R.id.rx)));
        // The animation holds the two photos, read back from their files, in place of its images.
        final LottieAnimationView animation = page.findViewById(R.id.kb);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return animation.getComposition() != null;
            }
        });
        LottieDrawable drawable = (LottieDrawable) animation.getDrawable();
        // img_7 and img_9 receive the first and second photo respectively; each is checked by the
        // colour at its centre.
        assertSkin(0xE0B090, drawable.getImageAsset("img_7"));
        assertSkin(0x9A6A4A, drawable.getImageAsset("img_9"));
        assertCovered(page, R.id.hu, R.id.bk);
        assertPaywall(activity, 9);

        // Read before the click, because the click finishes the report page.
        List<String> photos = report.getLocalImages();
        page.findViewById(R.id.jj).performClick();
        ShadowLooper.idleMainLooper();
        Intent baby = shadowOf(activity).getNextStartedActivity();
        assertEquals(BabyDetectActivity.class.getName(), baby.getComponent().getClassName());
        BaseFaceFunction babyFunction = (BaseFaceFunction) baby.getSerializableExtra("function");
        assertEquals(3, babyFunction.getType());
        // The baby function gets both love photos in their original order, so the user does not
        // take them again.
        assertEquals(photos.get(0), babyFunction.getFirstImage().getPath());
        assertEquals(photos.get(1), babyFunction.getSecondImage().getPath());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void contestShowsBothBeautyScoresAndTheFiveDetailsUncovered() throws Exception {
        BaseFaceFunction function = function(5);
        S3ImageInfo first = takePhoto(function, 0xE0B090);
        S3ImageInfo second = takePhoto(function, 0x705040);
        BeautyContestResult report = (BeautyContestResult) request(function, new ContestRequest(first, second));
        ReportResultActivity activity = openReport(function, report);
        View page = page(activity);

        ContestScoreDTO one = report.mContestScoreDTO;
        ContestScoreDTO two = report.mAnotherContestScoreDTO;
        assertEquals(String.valueOf(one.mBeautyScore), text(page.findViewById(R.id.sd)));
        assertEquals(String.valueOf(two.mBeautyScore), text(page.findViewById(R.id.se)));
        // j_ marks the first face as winner and ja the second; on a tie neither is checked,
        // because the if below skips it.
        int winner = one.mBeautyScore > two.mBeautyScore ? R.id.j_ : R.id.ja;
        if (one.mBeautyScore != two.mBeautyScore) {
            assertEquals(View.VISIBLE, page.findViewById(winner).getVisibility());
        }
        // The five detail rows, matched in order to the pairs below; each row shows the first
        // face's value in ru and the second face's in sc.
        int[] items = {R.id.h5, R.id.h6, R.id.h_, R.id.h9, R.id.ha};
        int[][] values = {{one.mExpressionScore, two.mExpressionScore}, {one.mEyeScore, two.mEyeScore},
                {one.mNoseScore, two.mNoseScore}, {one.mMouthScore, two.mMouthScore},
                {one.mFaceShapeScore, two.mFaceShapeScore}};
        for (int i = 0; i < items.length; i++) {
            View item = page.findViewById(items[i]);
            assertEquals(String.valueOf(values[i][0]), text(item.findViewById(R.id.ru)));
            assertEquals(String.valueOf(values[i][1]), text(item.findViewById(R.id.sc)));
        }
        assertNoPaywall(activity);
    }

    // ---- the path the app takes ----

    /** Draws a face-like picture and stores it as a cropped photo. */
    private static File photo(int skin) throws Exception {
        // 400×400 matches the size that every Image and S3ImageInfo in these tests declares.
        BufferedImage picture = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = picture.createGraphics();
        g.setColor(new Color(0x6D8FB0));
        g.fillRect(0, 0, 400, 400);
        g.setColor(new Color(skin));
        // The skin oval is centred at (200, 200), which is the pixel assertSkin samples.
        g.fillOval(90, 50, 220, 300);
        g.setColor(Color.DARK_GRAY);
        g.fillOval(140, 160, 40, 20);
        g.fillOval(220, 160, 40, 20);
        g.setColor(new Color(0xA04040));
        // A start of 180 degrees and an extent of 180 fill the lower half of an ellipse, drawn as
        // a mouth.
        g.fillArc(160, 250, 80, 40, 180, 180);
        g.dispose();
        // Saved in the app's cache directory with a crop_ prefix, so each call writes a separate
        // file.
        File file = File.createTempFile("crop_", ".jpg", RuntimeEnvironment.getApplication().getCacheDir());
        // JPEG compression shifts colours slightly, which is why assertSkin allows a margin.
        ImageIO.write(picture, "jpg", file);
        return file;
    }

    /**
     * Compares the blue, green and red bytes of the centre pixel, at shifts 0, 8 and 16, each
     * within 12; alpha is ignored. For example, 0xE0B090 expects red 224, green 176 and blue 144.
     */
    private static void assertSkin(int skin, Bitmap photo) {
        int pixel = photo.getPixel(photo.getWidth() / 2, photo.getHeight() / 2);
        for (int shift = 0; shift <= 16; shift += 8) {
            assertEquals((skin >> shift) & 0xFF, (pixel >> shift) & 0xFF, 12);
        }
    }

    /** A photo of the function, uploaded to the stand-in's store under an S3 key as the upload does. */
    private static S3ImageInfo takePhoto(BaseFaceFunction function, int skin) throws Exception {
        File file = photo(skin);
        // The temp file name makes each key unique, so photos uploaded by earlier tests are never
        // overwritten.
        String key = "image/face/com.fc.facemaster/test/" + file.getName();
        HttpURLConnection put = (HttpURLConnection) new URL(baseUrl + "example-upload-bucket/" + key).openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        try (OutputStream out = put.getOutputStream()) {
            out.write(Files.readAllBytes(file.toPath()));
        }
        assertEquals(200, put.getResponseCode());
        // Registers the local file on the function, so request can record its path among the
        // report's local images.
        function.addImage(new BaseFaceFunction.Image(file.getPath(), 400, 400));
        return new S3ImageInfo(key, "0", 400, 400);
    }

    private static BaseReportDTO request(BaseFaceFunction function, ApiRequest request) {
        // Blocks until the backend answers; the cast assumes every function's first emission is a
        // report.
        BaseReportDTO report = (BaseReportDTO) function.requestReport(request).blockingFirst();
        assertTrue(report.isOK());
        // What the detect activities do with a report before showing it.
        List<String> localImages = new ArrayList<>();
        for (Object image : function.getImages()) {
            localImages.add(((BaseFaceFunction.Image) image).getPath());
        }
        report.setLocalImages(localImages);
        report.setCreateLocalTime(System.currentTimeMillis());
        // The report is saved the way the detect activities save it, which the daily tab test
        // relies on.
        function.saveResult(report);
        return report;
    }

    private static ReportResultActivity openReport(BaseFaceFunction function, BaseReportDTO report) {
        Activity detect = Robolectric.buildActivity(Activity.class).setup().get();
        // A bare activity stands in as the launcher; the intent it records is replayed to build
        // the real result page.
        function.showResultPage(detect, report);
        return open(function, shadowOf(detect).getNextStartedActivity());
    }

    private static ReportResultActivity open(BaseFaceFunction function, Intent intent) {
        assertEquals(ReportResultActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<ReportResultActivity> controller =
                Robolectric.buildActivity(ReportResultActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        // The fragment in d1 must be of the same class that the function creates for its report
        // page.
        assertTrue(controller.get().getSupportFragmentManager().findFragmentById(R.id.d1)
                .getClass() == function.newReportFragment().getClass());
        return controller.get();
    }

    private static BabyDetectActivity detectBaby() throws Exception {
        BaseFaceFunction function = function(3);
        String photo = photo(0xD8A888).getPath();
        // The same photo is added twice, so both faces are detected with the same gender.
        function.addImage(new BaseFaceFunction.Image(photo, 400, 400));
        function.addImage(new BaseFaceFunction.Image(photo, 400, 400));
        Activity camera = Robolectric.buildActivity(Activity.class).setup().get();
        function.nextAfterCrop(camera);
        BabyDetectActivity detect = Robolectric.buildActivity(BabyDetectActivity.class,
                shadowOf(camera).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        return detect;
    }

    private static BaseFaceFunction function(int type) {
        BaseFaceFunction function = FunctionRegistry.getInstance().getFaceFunction(type);
        // Each test resets the function it takes from the registry before adding photos.
        function.reset();
        return function;
    }

    private static Fragment fragment(ReportResultActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.d1);
    }

    private static View page(ReportResultActivity activity) {
        return fragment(activity).getView();
    }

    private static String text(Object view) {
        // Anything that is not a TextView, including null, is turned into its string form, so a
        // wrong view shows up as a readable mismatch.
        return String.valueOf(view instanceof TextView ? ((TextView) view).getText() : view);
    }

    private static int count(int src) {
        int count = 0;
        for (JsonObject request : BackendServer.received()) {
            count += request.get("src").getAsInt() == src ? 1 : 0;
        }
        return count;
    }

    /**
     * Returns the info object of the most recently recorded request with this src, or null if none
     * was recorded.
     */
    private static JsonObject lastRequest(int src) {
        JsonObject last = null;
        for (JsonObject request : BackendServer.received()) {
            if (request.get("src").getAsInt() == src) {
                last = request.getAsJsonObject("info");
            }
        }
        return last;
    }

    private static String plain(String html) {
        // Removes every tag and trims the result, e.g. "<b>Good</b> day " becomes "Good day".
        return html.replaceAll("<[^>]+>", "").trim();
    }

    /** Some text view under root shows the text. */
    private static void assertShows(View root, String text) {
        assertTrue(text + " not shown", shows(root, text));
    }

    /**
     * Depth-first search that stops at the first TextView whose text contains the string.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && String.valueOf(((TextView) view).getText()).contains(text)) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps below the picked row of the wheel the given number of times, one value down each. */
    private static void spin(View wheel, int rows) {
        for (int i = 0; i < rows; i++) {
            for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                // Each tap lands 10 px in from the left, one pixel above the wheel's bottom edge.
                // Event times are spaced 100 ms apart so successive taps are not merged.
                MotionEvent event = MotionEvent.obtain(0, i * 100L, action, 10, wheel.getHeight() - 1, 0);
                wheel.dispatchTouchEvent(event);
                event.recycle();
            }
        }
    }

    /** The result is blurred behind its get-report button. */
    private static void assertCovered(final View page, final int blur, int button) throws Exception {
        // Both visibility and a loaded drawable are required; an empty visible blur does not count
        // as covered.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return page.findViewById(blur).getVisibility() == View.VISIBLE
                        && ((ImageView) page.findViewById(blur)).getDrawable() != null;
            }
        });
        assertEquals(View.VISIBLE, page.findViewById(button).getVisibility());
    }

    private static void waitForImage(final View page, final int id) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ((ImageView) page.findViewById(id)).getDrawable() != null;
            }
        });
    }

    private static void assertNoPaywall(Activity activity) {
        // 600 ms of looper time passes the half-second point at which a paywall would open.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        // Every started intent is drained and checked, and the queue is left empty.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            assertTrue(!SubscribeActivity.class.getName().equals(next.getComponent().getClassName()));
        }
    }

    /** The page opens the paywall by itself half a second after it opens, with the function's scene. */
    private static void assertPaywall(Activity activity, int scene) {
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        Intent paywall = null;
        // Keeps the last started intent and empties the queue, so a later call sees only
        // activities started after this one.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            paywall = next;
        }
        assertNotNull(paywall);
        assertEquals(SubscribeActivity.class.getName(), paywall.getComponent().getClassName());
        // A missing scene reads as 0 and fails against the expected scene.
        assertEquals(scene, paywall.getIntExtra("scene", 0));
    }

    /** Lets the main looper and the image loads run until the condition holds. */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Up to 400 rounds of 25 ms looper time plus a 25 ms real sleep, about 10 s in all. Unlike
        // holds in the ranking test, an exception from the condition ends the test here.
        for (int i = 0; i < 400; i++) {
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
            if (condition.call()) {
                return;
            }
            Thread.sleep(25);
        }
        // Evaluated once more after the loop, so a timeout fails with this message.
        assertTrue("condition not met in time", condition.call());
    }
}
