/*
 * A paid single-photo daily face function: each crop goes straight to the single detect screen,
 * the report comes from DailyFaceReportHelper rather than the API client, and results show in a
 * daily face fragment. Saving a result also writes it as JSON into the "face" preferences under
 * key_daily_face_report. Each save overwrites the previous one.
 */
package com.fc.facemaster.function;

import android.app.Activity;

import com.fc.facemaster.FaceMasterApp;
import com.fc.facemaster.R;
import com.fc.facemaster.activity.SingleDetectActivity;
import com.fc.facemaster.api.bean.BaseReportDTO;
import com.fc.facemaster.api.request.DailyFaceRequest;
import com.fc.facemaster.api.result.DailyFaceReportResult;
import com.fc.facemaster.config.ConfigManager;
import com.fc.facemaster.fragment.report.BaseReportFragment;
import com.fc.facemaster.fragment.report.DailyFaceReportFragment;
import com.fc.facemaster.function.base.BaseFaceFunction;
import com.fc.facemaster.module.dailyface.DailyFaceReportHelper;
import com.fc.lib_common.utils.GsonUtils;
import com.fc.lib_common.utils.PreferenceHelper;

import io.reactivex.Observable;

public class DailyFaceFunction extends BaseFaceFunction<DailyFaceRequest, DailyFaceReportResult> {

    public DailyFaceFunction() {
        super(FUNCTION_DAILY_FACE);
        setTitleResId(R.string.db);
        setDetailResId(R.string.da);
        setIconResId(R.drawable.j6);
    }

    @Override
    public void saveResult(BaseReportDTO item) {
        // The base save runs before the preference copy. The whole item is serialized with Gson,
        // not only the report fields.
        super.saveResult(item);
        PreferenceHelper.getInstance("face").putString("key_daily_face_report", GsonUtils.toJson(item));
    }

    @Override
    public BaseReportFragment newReportFragment() {
        return new DailyFaceReportFragment();
    }

    @Override
    public void nextAfterCrop(Activity activity) {
        SingleDetectActivity.startDetect(activity, this);
    }

    @Override
    public Observable<DailyFaceReportResult> requestReport(DailyFaceRequest param) {
        return DailyFaceReportHelper.fetchDailyFaceReport(param);
    }

    @Override
    public String getShareText(DailyFaceReportResult result) {
        int beautyExceedsPercent = 0;
        // faceScore may be null, and the percentage then stays 0 instead of failing. Example: a
        // beautyExceedsPercent of 87 fills the first format argument with 87, and the share URL
        // fills the second.
        if (result.faceScore != null) {
            beautyExceedsPercent = result.faceScore.beautyExceedsPercent;
        }

        return FaceMasterApp.getAppContext().getString(R.string.i0, beautyExceedsPercent, ConfigManager.getInstance().getShareUrl());
    }

    @Override
    public int getRecommendImgRes() {
        return R.drawable.k6;
    }

    @Override
    public boolean isFreeFunc() {
        return false;
    }
}
