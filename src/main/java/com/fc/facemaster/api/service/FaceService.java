/*
 * Retrofit declaration of the face and horoscope API. Each method POSTs its request object as the
 * body to the path "common", with a src query value that selects the server operation. Each
 * returns an RxJava Observable that emits the parsed result once subscribed. The result classes
 * mostly extend BaseResult or BaseReportDTO; two do not, so status handling differs for
 * getHoroscopeCompatResult and getUserInfo. BASE_URL and BASE_URL_TEST are prefixes for building
 * the Retrofit instance that implements this interface.
 */
package com.fc.facemaster.api.service;

import com.fc.facemaster.api.ApiConfig;
import com.fc.facemaster.api.bean.NatFlag;
import com.fc.facemaster.api.request.ApiRequest;
import com.fc.facemaster.api.request.BabyRequest;
import com.fc.facemaster.api.request.ContestRequest;
import com.fc.facemaster.api.request.DailyFaceRequest;
import com.fc.facemaster.api.request.DailyHoroscopeRequest;
import com.fc.facemaster.api.request.ExoticRequest;
import com.fc.facemaster.api.request.FaceDetectRequest;
import com.fc.facemaster.api.request.FaceRankingSubmitRequest;
import com.fc.facemaster.api.request.HoroscopeArticleRequest;
import com.fc.facemaster.api.request.HoroscopeCompatRequest;
import com.fc.facemaster.api.request.LikeRequest;
import com.fc.facemaster.api.request.LoveRequest;
import com.fc.facemaster.api.request.OldRequest;
import com.fc.facemaster.api.result.BabyReportResult;
import com.fc.facemaster.api.result.BeautyContestResult;
import com.fc.facemaster.api.result.ConfigResult;
import com.fc.facemaster.api.result.DailyFaceReportResult;
import com.fc.facemaster.api.result.DailyHoroscopePreviewResult;
import com.fc.facemaster.api.result.DailyHoroscopeResult;
import com.fc.facemaster.api.result.EthnicityReportResult;
import com.fc.facemaster.api.result.ExoticReportResult;
import com.fc.facemaster.api.result.FaceDetectResult;
import com.fc.facemaster.api.result.FaceRankingResult;
import com.fc.facemaster.api.result.GenderSwitchResult;
import com.fc.facemaster.api.result.HoroscopeArticleResult;
import com.fc.facemaster.api.result.HoroscopeCompatResult;
import com.fc.facemaster.api.result.LoveReportResult;
import com.fc.facemaster.api.result.OldReportResult;
import com.fc.lib_common.network.response.BaseResult;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface FaceService {
    /**
     * Test base URL, which uses a separate domain constant with no "api." prefix.
     */
    String BASE_URL_TEST = "https://" + ApiConfig.Domains.TEST_DOMAIN;
    /**
     * Production base URL, which prefixes "api." to the shared domain.
     */
    String BASE_URL = "https://api." + ApiConfig.Domains.DOMAIN;

    /**
     * No request is sent until the returned Observable is subscribed.
     */
    @POST("common?src=10069")
    Observable<BabyReportResult> babyPredictReport(@Body BabyRequest request);

    @POST("common?src=10075")
    Observable<BeautyContestResult> contestReport(@Body ContestRequest request);

    @POST("common?src=10067")
    Observable<DailyFaceReportResult> dailyFaceReport(@Body DailyFaceRequest request);

    /**
     * Reuses FaceDetectRequest as its body, as genderSwitchReport does, so changes to that request
     * class affect all three calls.
     */
    @POST("common?src=10070")
    Observable<EthnicityReportResult> ethnicityReport(@Body FaceDetectRequest request);

    @POST("common?src=10074")
    Observable<ExoticReportResult> exoticReport(@Body ExoticRequest request);

    @POST("common?src=10065")
    Observable<FaceDetectResult> faceDetect(@Body FaceDetectRequest request);

    @POST("common?src=10079")
    Observable<GenderSwitchResult> genderSwitchReport(@Body FaceDetectRequest request);

    /**
     * Takes the plain ApiRequest, as do getDailyHoroscopePreview, getFaceRanking and getUserInfo,
     * which send no extra fields.
     */
    @POST("common?src=30001")
    Observable<ConfigResult> getConfigInfo(@Body ApiRequest request);

    /**
     * Emits the result without setting the Horoscope types; call initType on it afterwards.
     */
    @POST("common?src=10077")
    Observable<DailyHoroscopeResult> getDailyHoroscope(@Body DailyHoroscopeRequest request);

    @POST("common?src=10078")
    Observable<DailyHoroscopePreviewResult> getDailyHoroscopePreview(@Body ApiRequest request);

    @POST("common?src=10072")
    Observable<FaceRankingResult> getFaceRanking(@Body ApiRequest request);

    @POST("common?src=10081")
    Observable<HoroscopeArticleResult> getHoroscopeArticles(@Body HoroscopeArticleRequest request);

    /**
     * Its result type is not a BaseResult, so no common status fields are parsed for this call.
     */
    @POST("common?src=10080")
    Observable<HoroscopeCompatResult> getHoroscopeCompatResult(
            @Body HoroscopeCompatRequest request);

    /**
     * Parses the body straight into NatFlag instead of a result wrapper.
     */
    @POST("common?src=30002")
    Observable<NatFlag> getUserInfo(@Body ApiRequest request);

    @POST("common?src=10076")
    Observable<LoveReportResult> loveReport(@Body LoveRequest request);

    @POST("common?src=10066")
    Observable<OldReportResult> oldReport(@Body OldRequest request);

    /**
     * Emits only the BaseResult fields, since no payload is expected back; submitLike does the
     * same.
     */
    @POST("common?src=10071")
    Observable<BaseResult> submitFaceRanking(@Body FaceRankingSubmitRequest request);

    @POST("common?src=10073")
    Observable<BaseResult> submitLike(@Body LikeRequest request);
}
