/*
 * A paid two-photo function whose report comes from the API client's baby prediction endpoint and
 * is shown in a baby report fragment. The images list inherited from the base class drives the
 * flow. After each crop, a second capture starts until two images are held, and then the baby
 * detect screen opens. The camera title also switches with the image count.
 */
package com.fc.facemaster.function;

import android.app.Activity;

import com.fc.facemaster.FaceMasterApp;
import com.fc.facemaster.R;
import com.fc.facemaster.activity.BabyDetectActivity;
import com.fc.facemaster.api.ApiClient;
import com.fc.facemaster.api.request.BabyRequest;
import com.fc.facemaster.api.result.BabyReportResult;
import com.fc.facemaster.config.ConfigManager;
import com.fc.facemaster.fragment.report.BabyReportFragment;
import com.fc.facemaster.fragment.report.BaseReportFragment;
import com.fc.facemaster.function.base.BaseFaceFunction;

import io.reactivex.Observable;

public class BabyFunction extends BaseFaceFunction<BabyRequest, BabyReportResult> {

    public BabyFunction() {
        super(FUNCTION_BABY);
        setTitleResId(R.string.d8);
        setDetailResId(R.string.d7);
        setIconResId(R.drawable.j2);
    }

    @Override
    public BaseReportFragment newReportFragment() {
        return new BabyReportFragment();
    }

    @Override
    public Observable<BabyReportResult> requestReport(BabyRequest param) {
        return ApiClient.getInstance().babyPredictReport(param);
    }

    @Override
    public int getCameraTitleResId() {
        // A null or empty images list means the first photo is still being taken, so the
        // first-photo title is returned. With one or more images, the other title applies.
        if (this.images == null || this.images.size() == 0) {
            return R.string.ak;
        }
        return R.string.aj;
    }

    @Override
    public String getShareText(BabyReportResult result) {
        // Only the configured share URL is passed as a format argument, so the result itself is
        // never read.
        return FaceMasterApp.getAppContext().getString(R.string.hy, ConfigManager.getInstance().getShareUrl());
    }

    @Override
    public int getRecommendImgRes() {
        return R.drawable.k4;
    }

    @Override
    public void nextAfterCrop(Activity activity) {
        // both faces present: start detection, otherwise ask for the second picture
        if (this.images != null && this.images.size() > 1) {
            BabyDetectActivity.launch(activity, this);
        } else {
            startTakePic(activity);
        }
    }

    @Override
    public boolean isFreeFunc() {
        return false;
    }
}
