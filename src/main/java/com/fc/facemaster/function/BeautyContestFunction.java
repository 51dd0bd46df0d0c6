/*
 * A free two-photo contest function: requests go to the API client's contest endpoint and results
 * show in a contest fragment. A contest can begin from an S3-hosted image through startContest.
 * That call clears prior state, keeps the S3 info, seeds the images list with the picture and
 * opens the camera for the other photo. nextAfterCrop then starts the contest detect screen once
 * two images exist. reset also drops the S3 info, so a later run does not reuse it.
 */
package com.fc.facemaster.function;

import android.app.Activity;
import android.text.TextUtils;

import com.fc.facemaster.FaceMasterApp;
import com.fc.facemaster.R;
import com.fc.facemaster.activity.ContestDetectActivity;
import com.fc.facemaster.api.ApiClient;
import com.fc.facemaster.api.request.ContestRequest;
import com.fc.facemaster.api.result.BeautyContestResult;
import com.fc.facemaster.config.ConfigManager;
import com.fc.facemaster.fragment.report.BaseReportFragment;
import com.fc.facemaster.fragment.report.BeautyContestFragment;
import com.fc.facemaster.function.base.BaseFaceFunction;
import com.fc.lib_common.amazon.S3ImageInfo;

import io.reactivex.Observable;

public class BeautyContestFunction extends BaseFaceFunction<ContestRequest, BeautyContestResult> {

    /**
     * Set only in startContest and cleared in reset, so it stays null unless a contest was started
     * from an S3 image.
     */
    private S3ImageInfo mS3ImageInfo;

    public BeautyContestFunction() {
        super(FUNCTION_BEAUTY_CONTEST);
        setTitleResId(R.string.d_);
        setDetailResId(R.string.d9);
        setIconResId(R.drawable.j5);
    }

    @Override
    public Observable<BeautyContestResult> requestReport(ContestRequest param) {
        return ApiClient.getInstance().contestReport(param);
    }

    @Override
    public BaseReportFragment newReportFragment() {
        return new BeautyContestFragment();
    }

    @Override
    public void nextAfterCrop(Activity activity) {
        if (this.images != null && this.images.size() > 1) {
            ContestDetectActivity.start(activity, this);
        } else {
            this.startTakePic(activity);
        }
    }

    @Override
    public String getShareText(BeautyContestResult result) {
        return FaceMasterApp.getAppContext().getString(R.string.hz, ConfigManager.getInstance().getShareUrl());
    }

    @Override
    public int getCameraTitleResId() {
        if (this.images == null || this.images.size() == 0) {
            return R.string.bc;
        }
        return R.string.bf;
    }

    @Override
    public int getRecommendImgRes() {
        return R.drawable.k5;
    }

    @Override
    public boolean isFreeFunc() {
        return true;
    }

    //开始比赛逻辑
    public void startContest(Activity activity, S3ImageInfo s3ImageInfo, String imgPath) {

        // Any missing argument makes the call a silent no-op that leaves the current state
        // untouched.
        if (activity == null || s3ImageInfo == null || TextUtils.isEmpty(imgPath)) {
            return;
        }
        // reset must come first because the override nulls mS3ImageInfo, which would wipe the
        // value just stored. The images list must also be non-null after reset, or the add below
        // throws.
        reset();
        this.mS3ImageInfo = s3ImageInfo;

        this.images.add(new Image(imgPath, this.mS3ImageInfo.mWidth, this.mS3ImageInfo.mHeight));

        startTakePic(activity, "RANK_LIST");

    }


    @Override
    public void reset() {
        super.reset();
        this.mS3ImageInfo = null;
    }


    public S3ImageInfo getS3ImageInfo() {
        return mS3ImageInfo;
    }
}
