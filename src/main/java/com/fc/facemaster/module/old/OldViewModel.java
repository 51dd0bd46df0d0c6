/*
 * Ties the base report view model to aging report results.
 */
package com.fc.facemaster.module.old;

import com.fc.facemaster.api.result.OldReportResult;
import com.fc.facemaster.viewmodel.BaseReportViewModel;

public class OldViewModel extends BaseReportViewModel<OldReportResult> {
}
