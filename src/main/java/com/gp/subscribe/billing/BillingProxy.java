/*
 * Thin forwarder that builds a PlayBilling delegate and passes every BaseBilling call to it. Its
 * statistics and purchases listeners are static and copied into each delegate at construction, so
 * setting them affects only proxies built afterwards.
 */
package com.gp.subscribe.billing;

import android.content.Context;

import com.gp.subscribe.callback.StatisticsListener;

import java.util.List;

/**
 * 支付代理
 */

public final class BillingProxy extends BaseBilling {
    private BaseBilling delegate;

    /**
     * Read only in the constructor.
     */
    private static StatisticsListener statisticsListener;
    private static PurchasesListener purchasesListener;

    public BillingProxy(Context context, String billingKey, BillingEventListener eventListener) {
        // The proxy's own context and listener stay null; the delegate holds the real ones.
        super(null, null);
        // Creating the delegate starts the Play connection immediately, with billingKey used as
        // the signature public key.
        delegate = new PlayBilling(context, billingKey, eventListener);
        ((PlayBilling) delegate).setStatisticsListener(statisticsListener);
        ((PlayBilling) delegate).setPurchasesListener(purchasesListener);
    }

    /**
     * 设置统计回调
     *
     * @param listener StatisticsListener
     */
    public static void setStatisticsListener(StatisticsListener listener) {
        statisticsListener = listener;
    }

    /**
     * 设置购买查询回调
     * @param listener PurchasesListener
     */
    public static void setPurchasesListener(PurchasesListener listener) {
        purchasesListener = listener;
    }

    @Override
    public void launchPurchaseFlow(String skuKey, String oldSkuKey, String skuType) {
        delegate.launchPurchaseFlow(skuKey, oldSkuKey, skuType);
    }

    @Override
    public void querySkuDetails(String skuType, List<String> skuList, SkuQueryCallback callback) {
        delegate.querySkuDetails(skuType, skuList, callback);
    }

    @Override
    public void queryPurchases2(PurchaseResultListener purchaseResultListener) {
        delegate.queryPurchases2(purchaseResultListener);
    }

    @Override
    public void disconnect() {
        delegate.disconnect();
    }
}
