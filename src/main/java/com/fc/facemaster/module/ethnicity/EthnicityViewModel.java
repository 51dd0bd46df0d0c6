/*
 * Report view model typed to EthnicityReportResult, adding nothing of its own.
 */
package com.fc.facemaster.module.ethnicity;

import com.fc.facemaster.api.result.EthnicityReportResult;
import com.fc.facemaster.viewmodel.BaseReportViewModel;

public class EthnicityViewModel extends BaseReportViewModel<EthnicityReportResult> {
}
