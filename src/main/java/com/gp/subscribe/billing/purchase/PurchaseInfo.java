package com.gp.subscribe.billing.purchase;

import android.text.TextUtils;

/**
 * 已购买的购买商品
 *
 */
public abstract class PurchaseInfo {

    /**
     * 获取订单id
     *
     * @return 订单id
     */
    public abstract String getOrderId();

    /**
     * 获取订阅商品的token
     *
     * @return 订阅商品token
     */
    public abstract String getPurchaseToken();

    /**
     * 获取商品id
     *
     * @return 商品id
     */
    public abstract String getProductId();

    /**
     * True only for a non-empty order id starting with "GPA."; a null or empty id gives false.
     */
    public boolean isGpaOrder() {
        String orderId = getOrderId();
        return !TextUtils.isEmpty(orderId) && orderId.startsWith("GPA.");
    }

}
