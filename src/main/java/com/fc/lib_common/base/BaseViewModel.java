package com.fc.lib_common.base;

import android.arch.lifecycle.ViewModel;

/**
 * <p>备注：  ViewModel 基类
 */
public class BaseViewModel extends ViewModel {
}
