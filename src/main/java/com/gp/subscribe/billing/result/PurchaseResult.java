/*
 * Holds the status of one billing callback together with the purchases it reported; purchases
 * count as available only when that status is OK.
 */
package com.gp.subscribe.billing.result;

import com.gp.subscribe.billing.purchase.PurchaseInfo;

import java.util.List;

/**
 * 支付回调结果
 *
 */
public class PurchaseResult {

    private final List<PurchaseInfo> purchases;
    private final StatusCode statusCode;

    public PurchaseResult(StatusCode statusCode, List<PurchaseInfo> purchases) {
        this.purchases = purchases;
        this.statusCode = statusCode;
    }

    public StatusCode getStatusCode() {
        return statusCode;
    }

    /**
     * 获取一次或多次购物的订单信息。
     *
     * @return 购物的订单信息,可能为null.
     */
    public List<PurchaseInfo> getPurchases() {
        return purchases;
    }

    /**
     * 获取第一笔购买的订单信息，没有时为null.
     */
    public PurchaseInfo getPurchase() {
        // Returns the first purchase, or null for a null or empty list.
        return purchases == null || purchases.isEmpty() ? null : purchases.get(0);
    }

    public boolean isSuccess() {
        return StatusCode.OK == statusCode;
    }

    public boolean hasPurchases() {
        // False for any non-OK status, even when purchases are present.
        return isSuccess() && purchases != null && !purchases.isEmpty();
    }
}
