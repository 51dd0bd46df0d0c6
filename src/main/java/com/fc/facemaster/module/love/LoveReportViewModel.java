/*
 * Love report view model whose behaviour all comes from BaseReportViewModel.
 */
package com.fc.facemaster.module.love;

import com.fc.facemaster.api.result.LoveReportResult;
import com.fc.facemaster.viewmodel.BaseReportViewModel;

public class LoveReportViewModel extends BaseReportViewModel<LoveReportResult> {
}
