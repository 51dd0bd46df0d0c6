/*
 * A paid single-photo function: each crop opens the single detect screen, the report comes from
 * the API client's gender switch endpoint using a plain face detect request, and results show in a
 * gender switch fragment.
 */
package com.fc.facemaster.function;

import android.app.Activity;

import com.fc.facemaster.R;
import com.fc.facemaster.activity.SingleDetectActivity;
import com.fc.facemaster.api.ApiClient;
import com.fc.facemaster.api.request.FaceDetectRequest;
import com.fc.facemaster.api.result.GenderSwitchResult;
import com.fc.facemaster.fragment.report.BaseReportFragment;
import com.fc.facemaster.fragment.report.GenderSwitchReportFragment;
import com.fc.facemaster.function.base.BaseFaceFunction;

import io.reactivex.Observable;

public class GenderSwitchFunction extends BaseFaceFunction<FaceDetectRequest, GenderSwitchResult> {

    public GenderSwitchFunction() {
        super(FUNCTION_GENDER_SWITCH);
        setTitleResId(R.string.dh);
        setDetailResId(R.string.dg);
        setIconResId(R.drawable.j8);
    }

    @Override
    public Observable<GenderSwitchResult> requestReport(FaceDetectRequest param) {
        // The request type is the shared FaceDetectRequest rather than a request class specific to
        // this function.
        return ApiClient.getInstance().genderSwitchReport(param);
    }

    @Override
    public BaseReportFragment newReportFragment() {
        return new GenderSwitchReportFragment();
    }

    @Override
    public void nextAfterCrop(Activity activity) {
        SingleDetectActivity.startDetect(activity, this);
    }

    @Override
    public String getShareText(GenderSwitchResult result) {
        // Callers receive null here, not an empty string, so any use of the share text must handle
        // null.
        return null;
    }

    @Override
    public int getRecommendImgRes() {
        return R.drawable.k8;
    }

    @Override
    public boolean isFreeFunc() {
        return false;
    }
}
