/*
 * A paid single-photo function: each crop opens the single detect screen, the report comes from
 * the API client's old report endpoint, and results show in an old report fragment. Unlike the
 * other face functions here, it sets no icon.
 */
package com.fc.facemaster.function;

import android.app.Activity;

import com.fc.facemaster.FaceMasterApp;
import com.fc.facemaster.R;
import com.fc.facemaster.activity.SingleDetectActivity;
import com.fc.facemaster.api.ApiClient;
import com.fc.facemaster.api.request.OldRequest;
import com.fc.facemaster.api.result.OldReportResult;
import com.fc.facemaster.config.ConfigManager;
import com.fc.facemaster.fragment.report.BaseReportFragment;
import com.fc.facemaster.fragment.report.OldReportFragment;
import com.fc.facemaster.function.base.BaseFaceFunction;

import io.reactivex.Observable;

public class OldFunction extends BaseFaceFunction<OldRequest, OldReportResult> {

    public OldFunction() {
        super(FUNCTION_OLD);
        setTitleResId(R.string.dl);
        setDetailResId(R.string.dk);
    }

    @Override
    public BaseReportFragment newReportFragment() {
        return new OldReportFragment();
    }

    @Override
    public Observable<OldReportResult> requestReport(OldRequest param) {
        return ApiClient.getInstance().oldReport(param);
    }

    @Override
    public void nextAfterCrop(Activity activity) {
        // There is no image-count check, so detection starts after the first crop.
        SingleDetectActivity.startDetect(activity, this);
    }

    @Override
    public String getShareText(OldReportResult result) {
        // result must be non-null, since its mOldAge is read directly. mOldAge fills the first
        // format argument and the share URL the second.
        return FaceMasterApp.getAppContext().getString(R.string.i3, result.mOldAge, ConfigManager.getInstance().getShareUrl());
    }

    @Override
    public int getRecommendImgRes() {
        return R.drawable.k3;
    }

    @Override
    public boolean isFreeFunc() {
        return false;
    }
}
