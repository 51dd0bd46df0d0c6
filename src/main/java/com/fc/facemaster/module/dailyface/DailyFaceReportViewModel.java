package com.fc.facemaster.module.dailyface;

import android.arch.lifecycle.j;
import android.view.View;

import com.fc.facemaster.R;
import com.fc.facemaster.api.result.DailyFaceReportResult;
import com.fc.facemaster.viewmodel.BaseReportViewModel;
import com.fc.lib_common.event.Event;

public class DailyFaceReportViewModel extends BaseReportViewModel<DailyFaceReportResult> {

    /**
     * reportLoaded is set to true only when a cached report for today exists.
     */
    public j<Boolean> reportLoaded = new j<>();
    public j<Boolean> coverVisible = new j<>();
    public j<Event<Object>> subscribeEvent = new j<>();
    public j<Event<Object>> cameraEvent = new j<>();

    /**
     * Loads today's cached report, if any. Without a cached report nothing is posted and no report
     * is set.
     */
    public void loadCachedReport() {
        DailyFaceReportResult report = DailyFaceReportHelper.getCachedReport();
        if (report != null) {
            reportLoaded.b(true);
            // The camera event is posted only when none has been posted yet, so repeated loads do
            // not fire it again.
            if (cameraEvent.a() == null) {
                cameraEvent.b(new Event<Object>(new Object()));
            }
            setReport(report);
        }
    }

    public void onSubscribeClick(View view) {
        int id = view.getId();
        // Only the two subscribe controls post the event; clicks from any other view are ignored.
        if (id == R.id.nm || id == R.id.o7 ){
            subscribeEvent.b(new Event<Object>(new Object()));
        }

    }

    public void setCoverVisible(boolean visible) {
        coverVisible.b(visible);
    }
}
