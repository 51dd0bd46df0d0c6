/*
 * Receives the purchase outcome as a builder carrying the status and any matched purchase.
 */
package com.gp.subscribe.callback;

import com.gp.subscribe.billing.result.PurchaseResultBuilder;

/**
 * 支付结果回调
 */

public interface PurchaseCallback {
    void onResult(PurchaseResultBuilder builder);
}
