/*
 * Collects a status and at most one purchase, then build wraps them in a PurchaseResult.
 */
package com.gp.subscribe.billing.result;

import com.gp.subscribe.billing.purchase.PurchaseInfo;

import java.util.Collections;

/**
 * 支付结果封装
 */
public class PurchaseResultBuilder {
    private StatusCode status;

    private PurchaseInfo purchase;

    public PurchaseResultBuilder(StatusCode status) {
        this.status = status;
    }

    public StatusCode getStatus() {
        return status;
    }

    public PurchaseInfo getPurchase() {
        return purchase;
    }

    public void setPurchase(PurchaseInfo purchase) {
        this.purchase = purchase;
    }

    public PurchaseResult build() {
        // With no purchase set, the result gets a null list rather than an empty one; a set
        // purchase becomes an immutable one-element list.
        return new PurchaseResult(status, purchase == null ? null : Collections.singletonList(purchase));
    }
}
