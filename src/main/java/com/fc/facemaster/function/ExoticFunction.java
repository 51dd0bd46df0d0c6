/*
 * A paid single-photo function whose report comes from the API client's exotic endpoint and is
 * shown in an exotic report fragment. Each crop goes straight to the single detect screen with
 * this function passed along. The share text uses only the configured share URL.
 */
package com.fc.facemaster.function;

import android.app.Activity;

import com.fc.facemaster.FaceMasterApp;
import com.fc.facemaster.R;
import com.fc.facemaster.activity.SingleDetectActivity;
import com.fc.facemaster.api.ApiClient;
import com.fc.facemaster.api.request.ExoticRequest;
import com.fc.facemaster.api.result.ExoticReportResult;
import com.fc.facemaster.config.ConfigManager;
import com.fc.facemaster.fragment.report.BaseReportFragment;
import com.fc.facemaster.fragment.report.ExoticReportFragment;
import com.fc.facemaster.function.base.BaseFaceFunction;

import io.reactivex.Observable;

public class ExoticFunction extends BaseFaceFunction<ExoticRequest, ExoticReportResult> {

    public ExoticFunction() {
        super(FUNCTION_EXOTIC);
        setTitleResId(R.string.df);
        setDetailResId(R.string.de);
        setIconResId(R.drawable.j7);
    }

    @Override
    public Observable<ExoticReportResult> requestReport(ExoticRequest param) {
        return ApiClient.getInstance().exoticReport(param);
    }

    @Override
    public BaseReportFragment newReportFragment() {
        return new ExoticReportFragment();
    }

    @Override
    public void nextAfterCrop(Activity activity) {
        // There is no image-count check, so the first cropped photo is enough to start detection.
        SingleDetectActivity.startDetect(activity, this);
    }

    @Override
    public String getShareText(ExoticReportResult result) {
        // The result is not read; only the share URL is substituted into the format string.
        return FaceMasterApp.getAppContext().getString(R.string.i2, ConfigManager.getInstance().getShareUrl());
    }

    @Override
    public int getRecommendImgRes() {
        return R.drawable.k7;
    }

    @Override
    public boolean isFreeFunc() {
        return false;
    }
}
