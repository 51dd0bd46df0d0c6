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

import io.reactivex.g;

import retrofit2.b.a_2;
import retrofit2.b.o;

/**
 * Retrofit interface for the face and horoscope endpoints. Every call is a POST to the same path;
 * only the src query value selects the operation.
 */
public interface FaceService {
    /**
     * Test and production hosts; the client chooses which one to use as its base URL.
     */
    String BASE_URL_TEST = "https://" + ApiConfig.Domains.TEST_DOMAIN;
    String BASE_URL = "https://api." + ApiConfig.Domains.DOMAIN;

    /**
     * src numbers must match the server; swapping one sends the request to a different operation.
     */
    @o(a = "common?src=10069")
    g<BabyReportResult> babyPredictReport(@a_2 BabyRequest request);

    @o(a = "common?src=10075")
    g<BeautyContestResult> contestReport(@a_2 ContestRequest request);

    @o(a = "common?src=10067")
    g<DailyFaceReportResult> dailyFaceReport(@a_2 DailyFaceRequest request);

    /**
     * Ethnicity, gender switch and detection all take FaceDetectRequest and differ only by src.
     */
    @o(a = "common?src=10070")
    g<EthnicityReportResult> ethnicityReport(@a_2 FaceDetectRequest request);

    @o(a = "common?src=10074")
    g<ExoticReportResult> exoticReport(@a_2 ExoticRequest request);

    @o(a = "common?src=10065")
    g<FaceDetectResult> faceDetect(@a_2 FaceDetectRequest request);

    @o(a = "common?src=10079")
    g<GenderSwitchResult> genderSwitchReport(@a_2 FaceDetectRequest request);

    /**
     * The 300xx codes are used for config and user info, the 100xx codes for face and horoscope
     * features.
     */
    @o(a = "common?src=30001")
    g<ConfigResult> getConfigInfo(@a_2 ApiRequest request);

    @o(a = "common?src=10077")
    g<DailyHoroscopeResult> getDailyHoroscope(@a_2 DailyHoroscopeRequest request);

    @o(a = "common?src=10078")
    g<DailyHoroscopePreviewResult> getDailyHoroscopePreview(@a_2 ApiRequest request);

    @o(a = "common?src=10072")
    g<FaceRankingResult> getFaceRanking(@a_2 ApiRequest request);

    @o(a = "common?src=10081")
    g<HoroscopeArticleResult> getHoroscopeArticles(@a_2 HoroscopeArticleRequest request);

    /**
     * Its return type is not a BaseResult subclass, so this call's response is parsed without the
     * shared base fields.
     */
    @o(a = "common?src=10080")
    g<HoroscopeCompatResult> getHoroscopeCompatResult(
            @a_2 HoroscopeCompatRequest request);

    @o(a = "common?src=30002")
    g<NatFlag> getUserInfo(@a_2 ApiRequest request);

    @o(a = "common?src=10076")
    g<LoveReportResult> loveReport(@a_2 LoveRequest request);

    @o(a = "common?src=10066")
    g<OldReportResult> oldReport(@a_2 OldRequest request);

    /**
     * Submit calls return only the base result fields.
     */
    @o(a = "common?src=10071")
    g<BaseResult> submitFaceRanking(@a_2 FaceRankingSubmitRequest request);

    @o(a = "common?src=10073")
    g<BaseResult> submitLike(@a_2 LikeRequest request);
}
