/*
 * Binds the base report view model to GenderSwitchResult without adding members.
 */
package com.fc.facemaster.module.genderswitch;

import com.fc.facemaster.api.result.GenderSwitchResult;
import com.fc.facemaster.viewmodel.BaseReportViewModel;

public class GenderSwitchViewModel extends BaseReportViewModel<GenderSwitchResult> {
}
