/*
 * Gives static access to the daily face report. fetchDailyFaceReport forwards a request to the
 * shared ApiClient and returns its Observable. getCachedReport reads a JSON copy from the "face"
 * preferences and accepts it only if it was created today.
 */
package com.fc.facemaster.module.dailyface;

import android.text.TextUtils;

import com.fc.facemaster.api.ApiClient;
import com.fc.facemaster.api.request.DailyFaceRequest;
import com.fc.facemaster.api.result.DailyFaceReportResult;
import com.fc.lib_common.base.BaseMarker;
import com.fc.lib_common.utils.DateUtils;
import com.fc.lib_common.utils.GsonUtils;
import com.fc.lib_common.utils.PreferenceHelper;

import io.reactivex.Observable;

public class DailyFaceReportHelper extends BaseMarker {
    public static Observable<DailyFaceReportResult> fetchDailyFaceReport(@retrofit2.http.Body DailyFaceRequest requestBody) {
        return ApiClient.getInstance().dailyFaceReport(requestBody);
    }

    public static DailyFaceReportResult getCachedReport() {
        DailyFaceReportResult report = null;
        String reportJson = PreferenceHelper.getInstance("face").getString("key_daily_face_report");
        // A missing or empty string returns null without any parsing.
        if (!TextUtils.isEmpty(reportJson)) {
            report = GsonUtils.fromJson(reportJson, DailyFaceReportResult.class);
            if (report != null) {
                //是否同一天内容
                if (!DateUtils.isSameDay(report.getCreateLocalTime(), System.currentTimeMillis())) {
                    report = null;
                }
            }
        }
        return report;
    }
}
