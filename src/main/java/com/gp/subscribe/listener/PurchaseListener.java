/*
 * Adapts the builder-based PurchaseCallback to a listener that receives a finished PurchaseResult.
 * The default onResult builds the result and hands it to onPurchaseResult, so implementers write
 * just that one method.
 */
package com.gp.subscribe.listener;

import com.gp.subscribe.billing.result.PurchaseResult;
import com.gp.subscribe.billing.result.PurchaseResultBuilder;
import com.gp.subscribe.callback.PurchaseCallback;

/**
 * 支付结果监听, 以 PurchaseResult 接收支付流程的结果
 */

public interface PurchaseListener extends PurchaseCallback {

    void onPurchaseResult(PurchaseResult result);

    @Override
    default void onResult(PurchaseResultBuilder builder) {
        onPurchaseResult(builder.build());
    }
}
