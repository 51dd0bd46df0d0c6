/*
 * Runs the app's ApiClient, RetrofitProvider, ConfigManager, UserInfoManager and StatUploader
 * against a BackendServer started for each test. Each test checks both the JSON the server
 * received and what came back to the app. setUp points ApiConfig.BASE_URL_PROPERTY at the server
 * and makes the io scheduler run on the calling thread, so blocking calls and manager fetches
 * finish before the assertions. tearDown undoes all three. lastReceived and lastRequest-style
 * reads rely on BackendServer.received() listing request bodies.
 */
package com.fc.facemaster.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.fc.facemaster.api.bean.FaceInfo;
import com.fc.facemaster.api.bean.LankmarkDTO;
import com.fc.facemaster.api.bean.stat.StatEvent;
import com.fc.facemaster.api.request.ApiRequest;
import com.fc.facemaster.api.request.FaceDetectRequest;
import com.fc.facemaster.api.result.FaceDetectResult;
import com.fc.facemaster.api.service.FaceService;
import com.fc.facemaster.config.ConfigManager;
import com.fc.facemaster.stat.StatUploader;
import com.fc.facemaster.user.UserInfoManager;
import com.fc.lib_common.amazon.S3ImageInfo;
import com.fc.lib_common.base.BaseApplication;
import com.fc.lib_common.network.RetrofitProvider;
import com.fc.lib_common.network.exception.ApiException;
import com.fc.lib_common.utils.AppInfoUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.List;

import javax.imageio.ImageIO;

import backend.BackendServer;
import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The app's own network stack against the backend stand-in (stubs/backend). */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class BackendTest {
    private String url;

    @Before
    public void setUp() throws IOException {
        // start returns the base URL that the property below hands to the app.
        url = BackendServer.start();
        System.setProperty(ApiConfig.BASE_URL_PROPERTY, url);
        // The managers subscribe on the io scheduler; run them in the test's thread.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        // reset clears every RxJavaPlugins hook, not only the io handler set in setUp.
        RxJavaPlugins.reset();
        BackendServer.stop();
        System.clearProperty(ApiConfig.BASE_URL_PROPERTY);
    }

    /**
     * Throws IndexOutOfBoundsException if nothing was received, since size() - 1 is then -1.
     */
    private JsonObject lastReceived() {
        List<JsonObject> received = BackendServer.received();
        return received.get(received.size() - 1);
    }

    @Test
    public void faceDetectGoesToTheBackendAndItsAnswerBackToTheApp() throws IOException {
        // Draws a 200x160 JPEG, uploads it under the key, then asks faceDetect for that key and
        // checks both the request envelope and the parsed face.
        BufferedImage image = new BufferedImage(200, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0x3a5f7d));
        g.fillRect(0, 0, 200, 160);
        g.setColor(new Color(0xe0b090));
        g.fillOval(50, 20, 100, 130);
        g.dispose();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", jpeg);
        String key = "image/face/test/a.jpg";
        // The upload goes straight through OkHttp to url + bucket path + key, so the detect
        // request can find the image by the same key.
        new OkHttpClient().newCall(new Request.Builder().url(url + "example-upload-bucket/" + key)
                .put(RequestBody.create(MediaType.parse("image/jpeg"), jpeg.toByteArray())).build()).execute().close();

        FaceDetectResult result = ApiClient.getInstance()
                .faceDetect(new FaceDetectRequest(new S3ImageInfo(key, "e1", 200, 160))).blockingFirst();

        JsonObject received = lastReceived();
        // The body must carry src 10065, plf android in phead, and the uploaded key under
        // info.image.
        assertEquals(10065, received.get("src").getAsInt());
        assertEquals("android", received.getAsJsonObject("phead").get("plf").getAsString());
        assertEquals(key, received.getAsJsonObject("info").getAsJsonObject("image").get("key").getAsString());

        assertTrue(result.isOK());
        FaceInfo face = result.mFaceInfoList.get(0);
        assertTrue(Integer.parseInt(face.mAge) > 0);
        // Each landmark must lie inside the 200 by 160 image: x in [0,200) and y in [0,160).
        for (LankmarkDTO.LankmarkPoint point : face.mLandmark.getKeyPoints()) {
            assertTrue(point.x >= 0 && point.x < 200 && point.y >= 0 && point.y < 160);
        }
        // Throws NotSerializableException, failing the test, if the landmark object graph cannot
        // be Java-serialized.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(face.mLandmark);
    }

    @Test
    public void badSignatureAndMissingImageReachTheAppAsApiErrors() {
        // A client built with another key but the app's secret key must be answered with a
        // signature error.
        FaceService wrongKey = RetrofitProvider.createRetrofit(url, "another-key", ApiConfig.SECRET_KEY, "test")
                .create(FaceService.class);
        assertApiError("bad signature", wrongKey.getUserInfo(new ApiRequest()));
        assertApiError("no image image/face/none.jpg", ApiClient.getInstance()
                .faceDetect(new FaceDetectRequest(new S3ImageInfo("image/face/none.jpg", "e2", 10, 10))));
    }

    /**
     * Passes only on an ApiException with exactly this message. An emitted value reaches fail, and
     * any other exception type escapes and fails the test.
     */
    private static void assertApiError(String message, Observable<?> call) {
        try {
            call.blockingFirst();
            fail("no error");
        } catch (ApiException e) {
            assertEquals(message, e.getMessage());
        }
    }

    @Test
    public void configAndUserFlagArriveFromTheBackend() {
        // The trampoline scheduler makes fetchConfig and fetchUserInfo finish before returning, so
        // the getters can be read right after.
        ConfigManager.getInstance().fetchConfig();
        assertNotNull(ConfigManager.getInstance().getFooterText());
        assertFalse(ConfigManager.getInstance().isTrialEnabled());

        UserInfoManager.getInstance().fetchUserInfo();
        assertFalse(UserInfoManager.getInstance().isVip());
        // An install from a campaign is not "natural": is_nat 0 makes the user VIP.
        AppInfoUtils.setAfMediaSource("campaign_x");
        UserInfoManager.getInstance().fetchUserInfo();
        assertTrue(UserInfoManager.getInstance().isVip());
        // The media source set above must travel as phead.uts in the second user info request.
        assertEquals("campaign_x", lastReceived().getAsJsonObject("phead").get("uts").getAsString());
    }

    @Test
    public void failedStatIsSentAgainWithTheNextOne() throws IOException {
        // With the server stopped the first stat upload fails. The second, sent after a restart,
        // must carry both events in order and also be logged to FirebaseAnalytics.
        BackendServer.stop();
        StatUploader.reportOptStat(new StatEvent().withOpCode("first"));
        // The restarted server may listen on a new URL, so the property is set again before the
        // next report.
        System.setProperty(ApiConfig.BASE_URL_PROPERTY, BackendServer.start());
        StatUploader.reportOptStat(new StatEvent().withOpCode("second").withPageStat("HOME"));
        List<String> logged = FirebaseAnalytics.getInstance(null).loggedEvents;
        assertTrue(logged.get(logged.size() - 1).contains("opc=second"));

        JsonObject received = lastReceived();
        // The stat upload is identified by src 27000; its info.events must hold first then second,
        // two entries.
        assertEquals(27000, received.get("src").getAsInt());
        JsonArray events = received.getAsJsonObject("info").getAsJsonArray("events");
        assertEquals(2, events.size());
        assertEquals("first", events.get(0).getAsJsonObject().get("opc").getAsString());
        assertEquals("second", events.get(1).getAsJsonObject().get("opc").getAsString());
    }
}
