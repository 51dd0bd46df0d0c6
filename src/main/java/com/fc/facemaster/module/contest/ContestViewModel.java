/*
 * Holds a BeautyContestResult report and inherits all of its behaviour from BaseReportViewModel.
 */
package com.fc.facemaster.module.contest;

import com.fc.facemaster.api.result.BeautyContestResult;
import com.fc.facemaster.viewmodel.BaseReportViewModel;

public class ContestViewModel extends BaseReportViewModel<BeautyContestResult> {
}
