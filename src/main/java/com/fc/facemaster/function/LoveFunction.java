/*
 * A paid two-photo love match function: requests go to the API client's love endpoint and results
 * show in a love report fragment. A match can begin from an S3-hosted image through
 * startLoveMatch, which resets state, keeps the S3 info, seeds the images list and opens the
 * camera. Once two images exist, nextAfterCrop opens BabyDetectActivity, the same screen the baby
 * function uses. reset also clears the S3 info.
 */
package com.fc.facemaster.function;

import android.app.Activity;
import android.text.TextUtils;

import com.fc.facemaster.R;
import com.fc.facemaster.activity.BabyDetectActivity;
import com.fc.facemaster.api.ApiClient;
import com.fc.facemaster.api.request.LoveRequest;
import com.fc.facemaster.api.result.LoveReportResult;
import com.fc.facemaster.fragment.report.BaseReportFragment;
import com.fc.facemaster.fragment.report.LoveReportFragment;
import com.fc.facemaster.function.base.BaseFaceFunction;
import com.fc.lib_common.amazon.S3ImageInfo;

import io.reactivex.Observable;

public class LoveFunction extends BaseFaceFunction<LoveRequest, LoveReportResult> {

    private S3ImageInfo mS3ImageInfo;

    public LoveFunction() {
        super(FUNCTION_LOVE);
        setTitleResId(R.string.dj);
        setDetailResId(R.string.di);
        setIconResId(R.drawable.j9);
    }

    @Override
    public Observable<LoveReportResult> requestReport(LoveRequest param) {
        return ApiClient.getInstance().loveReport(param);
    }

    @Override
    public BaseReportFragment newReportFragment() {
        return new LoveReportFragment();
    }

    @Override
    public int getCameraTitleResId() {
        // When an S3 image seeded the list, the first-photo title is still returned even though
        // one image is present. The seeded picture therefore does not count as a photo taken in
        // the camera.
        if (this.images == null || this.images.size() == 0
                || this.mS3ImageInfo != null) {
            return R.string.ak;
        }
        return R.string.aj;
    }

    @Override
    public String getShareText(LoveReportResult result) {
        // Returns null rather than text, so callers must handle a missing share string.
        return null;
    }

    @Override
    public int getRecommendImgRes() {
        return R.drawable.k_;
    }

    @Override
    public void nextAfterCrop(Activity activity) {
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

    public void startLoveMatch(Activity activity, S3ImageInfo s3ImageInfo, String imgPath) {

        // Any missing argument returns early without touching the current state.
        if (activity == null || s3ImageInfo == null || TextUtils.isEmpty(imgPath)) {
            return;
        }
        // reset runs before the assignment because it nulls mS3ImageInfo. Swapping the order would
        // lose the stored info and change the camera title logic.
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
