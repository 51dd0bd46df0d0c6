/*
 * Drives the face-report flow end to end under Robolectric with native graphics, against a local
 * BackendServer. Each test starts a face function from a throwaway host activity, then walks the
 * started intents screen by screen: camera, album pick or shutter, crop, detection, report page,
 * and then paywall, save, share or close. Uploads and API calls run on other threads, so the
 * helpers alternate real sleeps with main-looper idling. They consume started intents from the
 * application's shared queue, so each wait discards the starts it passes over. Requests are
 * checked through the JSON the backend records, picked out by their src number.
 */
package com.fc.facemaster.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fc.facemaster.R;
import com.fc.facemaster.api.bean.BaseReportDTO;
import com.fc.facemaster.api.result.DailyFaceReportResult;
import com.fc.facemaster.function.base.BaseFaceFunction;
import com.fc.facemaster.function.manager.FunctionRegistry;
import com.fc.facemaster.storage.StoragePaths;
import com.fc.lib_common.amazon.AmazonS3Utils;
import com.fc.lib_common.eventbus.EventBusUtils;
import com.fc.lib_common.eventbus.EventMessage;
import com.fc.lib_common.utils.PreferenceHelper;
import com.google.gson.JsonObject;
import com.yalantis.ucrop.view.UCropView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/**
 * A photo from the album goes through the camera screen, the crop, the upload, face detection and
 * the report request to the report page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = PhotoToReportTest.PhotoCamera.class)
public class PhotoToReportTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Set once per class, before any test builds an activity, so API calls go to the local
        // BackendServer.
        System.setProperty("facemaster.api.url", BackendServer.start());
    }

    @AfterClass
    public static void stopBackend() {
        BackendServer.stop();
    }

    @Before
    public void giveCameraAndPermissions() {
        // Granted before each test: the camera screen asks for CAMERA and the saves write files.
        // One test denies CAMERA again afterwards.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Registers camera 0 as front-facing so the camera screen finds a camera to open; the
        // PhotoCamera shadow answers its shutter.
        ShadowCamera.addCameraInfo(0, front);
    }

    @Test
    public void onePhotoGoesThroughCropUploadAndDetectionToACoveredPaidReport() throws Exception {
        // Type 1 leads to a paid report. startFunction queues the camera screen's intent, which
        // pickAndCrop then consumes.
        startFunction(1);
        File photo = photo("face.jpg", Color.rgb(236, 190, 160));
        Intent detect = pickAndCrop(photo);
        assertEquals(SingleDetectActivity.class.getName(), detect.getComponent().getClassName());
        // Setup alone starts the detection. The upload, face detection and report request then run
        // on their own threads, so the report start has to be awaited.
        Robolectric.buildActivity(SingleDetectActivity.class, detect).setup();

        Intent reportIntent = waitForStart(ReportResultActivity.class);
        BaseReportDTO report = (BaseReportDTO) reportIntent.getSerializableExtra("report");
        assertTrue(report.isOK());
        // The one image was uploaded as the cropped square and detected before the report request.
        String croppedPath = report.getFirstLocalImage();
        // getFirstLocalImage is the cropped file, so it must be square and at most 500 px on a
        // side.
        Bitmap cropped = decode(croppedPath);
        assertEquals(cropped.getWidth(), cropped.getHeight());
        assertTrue(cropped.getWidth() <= 500);
        // The image key sent with src 10065 must equal the one sent with src 10066, so both
        // requests refer to the one upload.
        String key = lastInfo(10065).getAsJsonObject("image").get("key").getAsString();
        assertEquals(key, lastInfo(10066).getAsJsonObject("image").get("key").getAsString());

        // Old age is paid: for an unpaid user the paywall opens by itself, and save leads there too.
        ReportResultActivity page = Robolectric.buildActivity(ReportResultActivity.class, reportIntent).setup().get();
        assertNotNull(page.getSupportFragmentManager().findFragmentById(R.id.d1));
        // The unpaid page starts SubscribeActivity on its own with scene 4; waitForStart drops any
        // other starts on the way.
        assertEquals(4, waitForStart(SubscribeActivity.class).getIntExtra("scene", 0));
        int reports = count(StoragePaths.Paths.reportDir);
        click(page, R.id.bs);
        assertEquals(4, waitForStart(SubscribeActivity.class).getIntExtra("scene", 0));
        // Clicking bs leads to scene 4 again and writes no file: reportDir keeps the count taken
        // before the click.
        assertEquals(reports, count(StoragePaths.Paths.reportDir));
    }

    @Test
    public void theMd5SentWithAnUploadKeepsItsLeadingZero() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "a.txt");
        Files.write(file.toPath(), "a".getBytes("UTF-8"));
        // The file holds the single byte of "a", and the expected hex digest begins with 0. A hex
        // conversion that dropped leading zeros would give 31 characters and fail.
        assertEquals("0cc175b9c0f1b6a831c399e269772661", AmazonS3Utils.computeMd5(file));
    }

    @Test
    public void twoPhotosGoThroughTwoCropsToAFreeReportThatSavesSharesAndCloses() throws Exception {
        // Type 5 needs two photos: after the first crop the function starts the camera screen
        // again, and only the second crop leads to ContestDetectActivity.
        BaseFaceFunction contest = startFunction(5);
        Intent second = pickAndCrop(photo("first.jpg", Color.rgb(236, 190, 160)));
        assertEquals(CameraActivity.class.getName(), second.getComponent().getClassName());
        // The second pick reuses the camera intent returned by the first, because that start has
        // already been taken off the queue.
        Intent detect = pickAndCrop(second, photo("second.jpg", Color.rgb(150, 110, 90)));
        assertEquals(ContestDetectActivity.class.getName(), detect.getComponent().getClassName());
        Robolectric.buildActivity(ContestDetectActivity.class, detect).setup();

        Intent reportIntent = waitForStart(ReportResultActivity.class);
        BaseReportDTO report = (BaseReportDTO) reportIntent.getSerializableExtra("report");
        assertEquals(2, report.getLocalImages().size());
        JsonObject request = lastInfo(10075);
        // The src 10075 request carries both uploads, under image and another_image, and their
        // keys must differ.
        assertFalse(request.getAsJsonObject("image").get("key").getAsString()
                .equals(request.getAsJsonObject("another_image").get("key").getAsString()));

        ReportResultActivity page = Robolectric.buildActivity(ReportResultActivity.class, reportIntent).setup().get();
        // One second of looper time lets layout run, so the button sizes below are measured.
        idle(1000);
        // Rescan, Save and Share each take a share of the bottom bar, a finger wide at least.
        for (int id : new int[] {R.id.br, R.id.bs, R.id.bu}) {
            assertTrue(page.findViewById(id).getWidth() >= page.findViewById(id).getHeight());
        }
        // A free report is not covered: no paywall opens.
        for (Intent started = shadowOf(app()).getNextStartedActivity(); started != null;
                started = shadowOf(app()).getNextStartedActivity()) {
            assertFalse(String.valueOf(started), SubscribeActivity.class.getName().equals(
                    started.getComponent() == null ? null : started.getComponent().getClassName()));
        }

        int reports = count(StoragePaths.Paths.reportDir);
        click(page, R.id.bs);
        // Waits until reportDir holds one file more than before, and returns the most recently
        // modified one.
        File saved = waitForNewest(StoragePaths.Paths.reportDir, reports + 1);
        // The toast comes when the file is written whole.
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(20);
            idle(50);
        }
        // The toast is h0 formatted with the report directory, and the file name is report_
        // followed by digits and .jpg.
        assertEquals(page.getString(R.string.h0, StoragePaths.Paths.reportDir), ShadowToast.getTextOfLatestToast());
        assertTrue(saved.getName().matches("report_\\d+\\.jpg"));
        assertNotNull(decode(saved.getPath()));

        click(page, R.id.bu);
        // A null class makes waitForStart wait for a chooser; the SEND intent it wraps is read
        // from EXTRA_INTENT.
        Intent chooser = waitForStart(null);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The text must equal what the contest function itself builds for this report, and the
        // streamed file must exist.
        assertEquals(contest.getShareText(report), send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).exists());

        EventCatcher events = new EventCatcher();
        // Registered only around the click, so the catcher records just what the close posts and
        // does not stay on the bus.
        EventBusUtils.register(events);
        click(page, R.id.hl);
        EventBusUtils.unregister(events);
        assertTrue(page.isFinishing());
        // The first code caught is 4, the same code MainActivityRecommendTest posts to bring up
        // the recommendation dialog.
        assertEquals(4, events.codes.get(0).intValue());
    }

    @Test
    public void theShutterPhotoGoesThroughTheCropToAReport() throws Exception {
        startFunction(4);
        // The camera screen is built from the intent startFunction queued; no album pick is made
        // here.
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, waitForStart(CameraActivity.class)).setup().get();
        // The shadow's takePicture hands these bytes to the JPEG callback, so the shot is the
        // generated face.
        PhotoCamera.picture = Files.readAllBytes(photo("shot.jpg", Color.rgb(236, 190, 160)).toPath());
        click(camera, R.id.iy);
        // The photo is saved on a background thread before the crop screen starts; earlier starts
        // (this camera screen's own) are passed over.
        ShadowActivity.IntentForResult next;
        // Each round peeks at the next for-result start; one that is not CropActivity is removed
        // so the next can be seen. A round is a 20 ms sleep plus 50 ms of looper time, up to 200
        // rounds.
        for (int i = 0; i < 200 && ((next = shadowOf(camera).peekNextStartedActivityForResult()) == null
                || !CropActivity.class.getName().equals(next.intent.getComponent().getClassName())); i++) {
            if (next != null) {
                shadowOf(camera).getNextStartedActivityForResult();
            }
            Thread.sleep(20);
            idle(50);
        }
        // crop expects the CropActivity start at the head of the camera's for-result queue, which
        // is where the loop above leaves it.
        Intent detect = crop(camera);
        assertEquals(SingleDetectActivity.class.getName(), detect.getComponent().getClassName());
        Robolectric.buildActivity(SingleDetectActivity.class, detect).setup();

        BaseReportDTO report = (BaseReportDTO) waitForStart(ReportResultActivity.class).getSerializableExtra("report");
        assertTrue(report.isOK());
        Bitmap cropped = decode(report.getFirstLocalImage());
        assertEquals(cropped.getWidth(), cropped.getHeight());
    }

    @Test
    public void aBlankPhotoHasNoFaceAndBringsTheRetryDialog() throws Exception {
        startFunction(4);
        // This grey equals the background, so photo draws no face and the file is flat grey.
        Intent detect = pickAndCrop(photo("blank.jpg", Color.rgb(200, 200, 200)));
        SingleDetectActivity activity = Robolectric.buildActivity(SingleDetectActivity.class, detect).setup().get();
        Fragment dialog = null;
        // Detection runs off the main thread, so the dialog tag is polled up to 200 times.
        for (int i = 0; i < 200 && dialog == null; i++) {
            idle(50);
            Thread.sleep(20);
            dialog = activity.getSupportFragmentManager().findFragmentByTag("AlertDialogFragment");
        }
        assertNotNull("the empty face list must bring the retry dialog", dialog);
        assertEquals(activity.getString(R.string.c8),
                ((TextView) dialog.getView().findViewById(R.id.sr)).getText().toString());
    }

    @Test
    public void aDailyFaceReportAsksForTheBirthdayAndOnCloseJoinsTheRanking() throws Exception {
        // Type 2 shows DatePickerDialogFragment after the scan; tapping m5 in it lets the report
        // request go out.
        startFunction(2);
        Intent detect = pickAndCrop(photo("daily.jpg", Color.rgb(236, 190, 160)));
        SingleDetectActivity activity = Robolectric.buildActivity(SingleDetectActivity.class, detect).setup().get();
        Fragment picker = null;
        for (int i = 0; i < 200 && picker == null; i++) {
            idle(50);
            Thread.sleep(20);
            picker = activity.getSupportFragmentManager().findFragmentByTag("DatePickerDialogFragment");
        }
        assertNotNull("type 2 asks for the birthday after the scan", picker);
        tap(picker.getView().findViewById(R.id.m5));

        Intent reportIntent = waitForStart(ReportResultActivity.class);
        DailyFaceReportResult report = (DailyFaceReportResult) reportIntent.getSerializableExtra("report");
        // Read before the page opens, this is the newest src 10067 request, whose image key the
        // ranking submission must reuse.
        JsonObject request = lastInfo(10067);
        ReportResultActivity page = Robolectric.buildActivity(ReportResultActivity.class, reportIntent).setup().get();
        // The beauty section's cover is the blurred section on white, not on black.
        ImageView cover = page.findViewById(R.id.ho);
        // The cover is set asynchronously, so the looper is run until ho has a drawable.
        for (int i = 0; i < 200 && cover.getDrawable() == null; i++) {
            idle(50);
        }
        Bitmap blurred = ((BitmapDrawable) cover.getDrawable()).getBitmap();
        // Pixel (0, 0) must have red above 200: a light corner rather than a dark one.
        assertTrue(Color.red(blurred.getPixel(0, 0)) > 200);
        click(page, R.id.hl);
        Fragment ask = page.getSupportFragmentManager().findFragmentByTag("AlertDialogFragment");
        // Clicking hl brings an AlertDialogFragment; tapping sz in it finishes the page and leads
        // to the src 10071 submission.
        tap(ask.getView().findViewById(R.id.sz));
        assertTrue(page.isFinishing());
        // The submission sets key_had_uploaded_ranking in the common preferences, polled up to 200
        // times at 20 ms before the request is checked.
        for (int i = 0; i < 200 && !PreferenceHelper.getInstance("common").getBoolean("key_had_uploaded_ranking", false); i++) {
            Thread.sleep(20);
        }
        JsonObject submitted = lastInfo(10071);
        assertEquals(request.getAsJsonObject("image").get("key").getAsString(),
                submitted.getAsJsonObject("image").get("key").getAsString());
        // The submitted beauty_score must match the report's face score within 0.001, since it is
        // read back as a float.
        assertEquals(report.faceScore.beautyScore, submitted.get("beauty_score").getAsFloat(), 0.001);
    }

    @Test
    public void denyingTheCameraClosesTheCameraScreen() throws Exception {
        // Denied before the camera screen exists, so the screen must ask for CAMERA when it is set
        // up.
        shadowOf(app()).denyPermissions(Manifest.permission.CAMERA);
        startFunction(4);
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, waitForStart(CameraActivity.class)).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(camera).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, request.requestedPermissions);
        // Asking alone does not close the screen; only the denied answer does.
        assertFalse(camera.isFinishing());

        // The result is delivered by hand, passing back the request code and permissions the
        // screen asked with.
        camera.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(camera.isFinishing());
        assertEquals(camera.getString(R.string.k_), ShadowToast.getTextOfLatestToast());
    }

    /** The device's camera: the shutter hands over the picture the test gives it. */
    @Implements(Camera.class)
    public static class PhotoCamera extends ShadowCamera {
        /**
         * Static, so the test can set it before the app creates its camera.
         */
        static byte[] picture;

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
                Camera.PictureCallback jpeg) {
            // The shutter and raw callbacks are never called, and the camera argument is null.
            jpeg.onPictureTaken(picture, null);
        }
    }

    public static class EventCatcher {
        final List<Integer> codes = new ArrayList<>();

        @Subscribe
        public void onEvent(EventMessage message) {
            codes.add(message.getCode());
        }
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static BaseFaceFunction startFunction(int type) {
        // A bare Activity serves as the launching context.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BaseFaceFunction function = FunctionRegistry.getInstance().getFaceFunction(type);
        // The registry hands out shared function objects, so reset clears what an earlier test
        // left in them.
        function.reset();
        // The start lands in the application's started-intent queue, where waitForStart finds it.
        function.startTakePic(host, "HOME");
        return function;
    }

    private static Intent pickAndCrop(File photo) throws Exception {
        return pickAndCrop(waitForStart(CameraActivity.class), photo);
    }

    /**
     * Opens the camera screen, answers its album request with the photo, crops it in CropActivity
     * and hands the crop back; returns the screen the function starts next.
     */
    private static Intent pickAndCrop(Intent cameraIntent, File photo) throws Exception {
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, cameraIntent).setup().get();
        ShadowActivity shadowCamera = shadowOf(camera);
        // Clicking hc must start an ACTION_GET_CONTENT request for result, which is answered with
        // RESULT_OK and a file Uri of the photo.
        click(camera, R.id.hc);
        ShadowActivity.IntentForResult pick = shadowCamera.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowCamera.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        return crop(camera);
    }

    /** Crops the camera screen's photo in CropActivity and hands the crop back. */
    private static Intent crop(CameraActivity camera) throws Exception {
        ShadowActivity shadowCamera = shadowOf(camera);
        ShadowActivity.IntentForResult cropRequest = shadowCamera.getNextStartedActivityForResult();
        assertEquals(CropActivity.class.getName(), cropRequest.intent.getComponent().getClassName());
        // The crop must be started for result with code 69; the same request intent is later used
        // to hand the result back.
        assertEquals(69, cropRequest.requestCode);
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, cropRequest.intent).setup().get();
        // A second of looper time lets UCropView load the photo before the overlay is checked.
        idle(1000);
        // The loaded photo shows with the dimmed crop frame over it.
        assertEquals(View.VISIBLE, ((UCropView) crop.findViewById(R.id.d6)).getOverlayView().getVisibility());
        // Clicking i3 must finish the crop with RESULT_OK. Its result intent is passed back to the
        // camera screen, which must then finish.
        click(crop, R.id.i3);
        ShadowActivity shadowCrop = shadowOf(crop);
        assertEquals(Activity.RESULT_OK, shadowCrop.getResultCode());
        shadowCamera.receiveResult(cropRequest.intent, Activity.RESULT_OK, shadowCrop.getResultIntent());
        assertTrue(camera.isFinishing());
        Intent next;
        // Skips starts with no component and the CropActivity start still in the application's
        // queue, and returns the first other screen. The loop has no bound, so it relies on that
        // screen having been started.
        do {
            next = shadowOf(app()).getNextStartedActivity();
        } while (next.getComponent() == null || next.getComponent().getClassName().equals(CropActivity.class.getName()));
        return next;
    }

    /** A face-like picture (a lit oval with eyes and a mouth), or a flat one for the blank colour. */
    private static File photo(String name, int skin) throws Exception {
        // A 600 × 800 grey canvas. The grey doubles as the blank colour, so passing it skips the
        // drawing.
        Bitmap bitmap = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(200, 200, 200));
        if (skin != Color.rgb(200, 200, 200)) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(skin);
            // The face is a skin oval centred at (300, 400), two dark eyes of radius 22 at y 350,
            // and a red mouth bar below them.
            canvas.drawOval(150, 170, 450, 630, paint);
            paint.setColor(Color.rgb(40, 30, 30));
            canvas.drawCircle(240, 350, 22, paint);
            canvas.drawCircle(360, 350, 22, paint);
            paint.setColor(Color.rgb(170, 40, 50));
            canvas.drawRect(240, 500, 360, 525, paint);
        }
        // Written under external storage in DCIM, creating the folder if needed, as a JPEG of
        // quality 90.
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/" + name);
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return file;
    }

    private static Bitmap decode(String path) throws Exception {
        FileInputStream in = new FileInputStream(path);
        try {
            // decodeStream returns null for data it cannot decode; the stream is closed either
            // way.
            return BitmapFactory.decodeStream(in);
        } finally {
            in.close();
        }
    }

    private static void click(Activity activity, int id) throws InterruptedException {
        tap(activity.findViewById(id));
    }

    private static void tap(View view) throws InterruptedException {
        // The app's click filter lets one tap through per half second (of real time).
        Thread.sleep(510);
        view.performClick();
        // Runs the click debouncer's re-enable, which is static and would otherwise outlive the test.
        idle(100);
    }

    /**
     * Runs the main looper for ms of its own clock, executing the tasks that fall due within that
     * time.
     */
    private static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /**
     * Waits (upload and API calls run on their own threads) for an activity start of that class,
     * or for a chooser when the class is null.
     */
    private static Intent waitForStart(Class<?> activityClass) throws InterruptedException {
        // Up to 400 rounds of 50 ms looper time and a 20 ms sleep. Each round takes one intent off
        // the application's queue, so starts that do not match are dropped for good.
        for (int i = 0; i < 400; i++) {
            idle(50);
            Intent next = shadowOf(app()).getNextStartedActivity();
            // With a null class, only an ACTION_CHOOSER intent matches; otherwise the component's
            // class name must equal the class, so implicit intents never match.
            if (next != null && (activityClass == null ? Intent.ACTION_CHOOSER.equals(next.getAction())
                    : next.getComponent() != null && activityClass.getName().equals(next.getComponent().getClassName()))) {
                return next;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no start of " + activityClass);
    }

    private static int count(String dir) {
        File[] files = new File(dir).listFiles();
        // listFiles gives null for a missing directory, which counts as zero.
        return files == null ? 0 : files.length;
    }

    private static File waitForNewest(String dir, int count) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            idle(50);
            File[] files = new File(dir).listFiles();
            // Waits for at least count files, then keeps the one with the greatest lastModified;
            // on a tie, the earlier-listed file stays.
            if (files != null && files.length >= count) {
                File newest = files[0];
                for (File file : files) {
                    newest = file.lastModified() > newest.lastModified() ? file : newest;
                }
                return newest;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("nothing written in " + dir);
    }

    /**
     * Scans every recorded request and keeps the info of the last one whose src matches, so
     * repeated requests yield the newest; finding none fails the test.
     */
    private static JsonObject lastInfo(int src) {
        JsonObject info = null;
        for (JsonObject request : BackendServer.received()) {
            if (request.get("src").getAsInt() == src) {
                info = request.getAsJsonObject("info");
            }
        }
        assertNotNull("no request " + src, info);
        return info;
    }
}
