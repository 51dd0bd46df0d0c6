/*
 * Adds LiveData flags and one-shot events for the daily face screen to the report view model.
 * loadCachedReport turns today's cached report into reportLoaded, a first cameraEvent and the base
 * report. onSubscribeClick posts subscribeEvent for two specific views.
 */
package com.fc.facemaster.module.dailyface;

import android.arch.lifecycle.MutableLiveData;
import android.view.View;

import com.fc.facemaster.R;
import com.fc.facemaster.api.result.DailyFaceReportResult;
import com.fc.facemaster.viewmodel.BaseReportViewModel;
import com.fc.lib_common.event.ConsumableEvent;

public class DailyFaceReportViewModel extends BaseReportViewModel<DailyFaceReportResult> {

    public MutableLiveData<Boolean> reportLoaded = new MutableLiveData<>();
    public MutableLiveData<Boolean> coverVisible = new MutableLiveData<>();
    public MutableLiveData<ConsumableEvent<Object>> subscribeEvent = new MutableLiveData<>();
    public MutableLiveData<ConsumableEvent<Object>> cameraEvent = new MutableLiveData<>();

    public void loadCachedReport() {
        DailyFaceReportResult report = DailyFaceReportHelper.getCachedReport();
        // With no cached report for today nothing changes, so reportLoaded keeps its previous
        // value.
        if (report != null) {
            reportLoaded.setValue(true);
            // Only the first successful load posts a camera event, and later loads keep the
            // existing one.
            if (cameraEvent.getValue() == null) {
                cameraEvent.setValue(new ConsumableEvent<Object>(new Object()));
            }
            setReport(report);
        }
    }

    public void onSubscribeClick(View view) {
        int id = view.getId();
        if (id == R.id.nm || id == R.id.o7 ){
            // A new event object for each click lets observers consume each click once.
            subscribeEvent.setValue(new ConsumableEvent<Object>(new Object()));
        }

    }

    public void setCoverVisible(boolean visible) {
        coverVisible.setValue(visible);
    }
}
