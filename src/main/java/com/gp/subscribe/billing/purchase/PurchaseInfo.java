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
     * 获取购买状态
     *
     * @return 0 已购买, 1 已取消, 2 待处理
     */
    public abstract int getPurchaseState();

    public boolean isPurchased() {
        return getPurchaseState() == 0;
    }

    /**
     * True only for a non-empty order id starting with "GPA."; a null or empty id gives false.
     */
    public boolean isGpaOrder() {
        String orderId = getOrderId();
        return !TextUtils.isEmpty(orderId) && orderId.startsWith("GPA.");
    }

}
