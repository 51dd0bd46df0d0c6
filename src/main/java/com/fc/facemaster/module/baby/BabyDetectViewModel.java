/*
 * Empty view model for baby detection that adds nothing to BaseViewModel.
 */
package com.fc.facemaster.module.baby;

import com.fc.lib_common.base.BaseViewModel;

public class BabyDetectViewModel extends BaseViewModel {
}
