/*
 * A free single-photo function: each crop leads straight to the single detect screen, the report
 * is fetched from the API client's ethnicity endpoint, and results show in an ethnicity report
 * fragment. The share text ignores the result and formats only the configured share URL.
 */
package com.fc.facemaster.function;

import android.app.Activity;

import com.fc.facemaster.FaceMasterApp;
import com.fc.facemaster.R;
import com.fc.facemaster.activity.SingleDetectActivity;
import com.fc.facemaster.api.ApiClient;
import com.fc.facemaster.api.request.FaceDetectRequest;
import com.fc.facemaster.api.result.EthnicityReportResult;
import com.fc.facemaster.config.ConfigManager;
import com.fc.facemaster.fragment.report.BaseReportFragment;
import com.fc.facemaster.fragment.report.EthnicityReportFragment;
import com.fc.facemaster.function.base.BaseFaceFunction;

import io.reactivex.Observable;

public class EthnicityFunction extends BaseFaceFunction<FaceDetectRequest, EthnicityReportResult> {

    public EthnicityFunction() {
        super(FUNCTION_ETHNICITY);
        setTitleResId(R.string.dd);
        setDetailResId(R.string.dc);
        setIconResId(R.drawable.ja);
    }

    @Override
    public Observable<EthnicityReportResult> requestReport(FaceDetectRequest param) {
        return ApiClient.getInstance().ethnicityReport(param);
    }

    @Override
    public BaseReportFragment newReportFragment() {
        return new EthnicityReportFragment();
    }

    /**
     * There is no image-count check here, so detection starts after the first crop, unlike the
     * two-photo functions.
     */
    @Override
    public void nextAfterCrop(Activity activity) {
        SingleDetectActivity.startDetect(activity, this);
    }

    @Override
    public String getShareText(EthnicityReportResult result) {
        // The result parameter is unused, so this string is the same for every report.
        return FaceMasterApp.getAppContext().getString(R.string.i1, ConfigManager.getInstance().getShareUrl());
    }

    @Override
    public int getRecommendImgRes() {
        return R.drawable.ka;
    }

    @Override
    public boolean isFreeFunc() {
        return true;
    }
}
