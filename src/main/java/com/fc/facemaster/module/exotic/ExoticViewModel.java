/*
 * Report view model typed to exotic report results; all of its behaviour comes from the base
 * class.
 */
package com.fc.facemaster.module.exotic;

import com.fc.facemaster.api.result.ExoticReportResult;
import com.fc.facemaster.viewmodel.BaseReportViewModel;

public class ExoticViewModel extends BaseReportViewModel<ExoticReportResult> {
}
