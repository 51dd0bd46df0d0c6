/*
 * Holds one report in LiveData for observers, and lets subclasses react through onReportSet after
 * each report is set.
 */
package com.fc.facemaster.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import com.fc.facemaster.api.bean.BaseReportDTO;
import com.fc.lib_common.base.BaseViewModel;

public class BaseReportViewModel<R extends BaseReportDTO> extends BaseViewModel {
    public MutableLiveData<R> report = new MutableLiveData<>();

    public void setReport(R reportDTO) {
        report.setValue(reportDTO);
        // The hook runs after setValue, which must be called on the main thread, so the LiveData
        // already holds the new report.
        onReportSet(reportDTO);
    }

    public R getReport() {
        return report.getValue();
    }

    protected void onReportSet(R reportDTO) {
    }
}
