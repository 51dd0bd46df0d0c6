/*
 * Payment screens implement this; doing so also makes their destruction trigger SDK release.
 */
package com.gp.subscribe.listener;

/**
 * 支付页监听, 支付流程未能发起时通知隐藏加载框
 */

public interface BillingListener {

    void hideLoading();

}
