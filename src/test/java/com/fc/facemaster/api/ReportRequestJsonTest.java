/*
 * Plain JUnit checks that request objects survive a round trip through JSON. A report result
 * parsed from a response carrying its request as a req_info string must return the request image.
 * It must keep that image after being cached as JSON with its local fields. ExoticRequest and
 * BabyRequest must parse back from their own Gson output. signedResponse builds the response body
 * and assertImage compares the image fields.
 */
package com.fc.facemaster.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fc.facemaster.api.request.BabyRequest;
import com.fc.facemaster.api.request.DailyFaceRequest;
import com.fc.facemaster.api.request.ExoticRequest;
import com.fc.facemaster.api.result.DailyFaceReportResult;
import com.fc.lib_common.amazon.S3ImageInfo;
import com.fc.lib_common.utils.GsonUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;

import org.junit.Test;

public class ReportRequestJsonTest {

    private static final S3ImageInfo IMAGE = new S3ImageInfo("image/face/a.jpg", "9f3c", 640, 480);
    private static final S3ImageInfo IMAGE2 = new S3ImageInfo("image/face/b.jpg", "77aa", 320, 240);

    /** The response as SignInterceptor leaves it: decoded content plus req_info and res_status. */
    private static String signedResponse(Object request, String content) {
        JsonObject result = new JsonParser().parse(content).getAsJsonObject();
        // The request goes in as a JSON string under req_info, not as a nested object. res_status
        // carries rpc 200, and the test expects isOK to hold with it.
        result.addProperty("req_info", new Gson().toJson(request));
        result.add("res_status", new JsonParser().parse("{\"rpc\":200,\"rpm\":\"ok\",\"rpt\":0,\"rqd\":0}"));
        return result.toString();
    }

    private static void assertImage(S3ImageInfo expected, S3ImageInfo actual) {
        // Compares key, ETag, width and height one by one.
        assertEquals(expected.mKey, actual.mKey);
        assertEquals(expected.mETag, actual.mETag);
        assertEquals(expected.mWidth, actual.mWidth);
        assertEquals(expected.mHeight, actual.mHeight);
    }

    @Test
    public void reportReadsItsRequestImageBackAndKeepsItThroughTheCache() {
        String json = signedResponse(new DailyFaceRequest(IMAGE, "03-21"),
                "{\"face_score\":{\"beauty_score\":81.5,\"beauty_exceeds_percent\":64}}");

        DailyFaceReportResult report = GsonUtils.fromJson(json, DailyFaceReportResult.class);
        assertTrue(report.isOK());
        // Delta 0 works because 81.5 is exact in float and must come through unchanged.
        assertEquals(81.5f, report.faceScore.beautyScore, 0f);
        assertImage(IMAGE, report.getRequestS3ImageInfo());

        // DailyFaceFunction caches the report as JSON with its local state; the cached copy still
        // knows its request image.
        ArrayList<String> local = new ArrayList<>();
        local.add("/sdcard/FaceMaster/crop.jpg");
        report.setLocalImages(local);
        report.setCreateLocalTime(1234L);
        // The copy passes through toJson and fromJson, so the local image list, the create time
        // and the request image must all be serialized fields.
        DailyFaceReportResult cached = GsonUtils.fromJson(GsonUtils.toJson(report), DailyFaceReportResult.class);
        assertEquals("/sdcard/FaceMaster/crop.jpg", cached.getFirstLocalImage());
        assertEquals(1234L, cached.getCreateLocalTime());
        assertImage(IMAGE, cached.getRequestS3ImageInfo());
    }

    @Test
    public void requestsParseBackFromTheirJsonAsTheReportPagesDo() {
        // ExoticResultLayout reads the image and style key back with a plain Gson.
        ExoticRequest exotic = new Gson().fromJson(new Gson().toJson(new ExoticRequest(IMAGE, "KOREAN")), ExoticRequest.class);
        assertImage(IMAGE, exotic.image);
        assertEquals("KOREAN", exotic.exoticName);

        // BabyReportViewModel reads the gender label back with GsonUtils.
        BabyRequest baby = GsonUtils.fromJson(new Gson().toJson(new BabyRequest(IMAGE, IMAGE2, "asian", "female")), BabyRequest.class);
        assertImage(IMAGE, baby.image);
        assertImage(IMAGE2, baby.anotherImage);
        assertEquals("asian", baby.race);
        assertEquals("female", baby.gender);
    }
}
