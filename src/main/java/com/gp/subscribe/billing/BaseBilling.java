/*
 * Abstract billing contract: subclasses hold a context and one event listener, and implement
 * launching, SKU detail queries, purchase queries and disconnect. BillingEventListener extends
 * PurchaseResultListener, so one listener receives setup completion, purchase-flow updates, and
 * query or setup-failure results through onResult.
 */
package com.gp.subscribe.billing;

import android.content.Context;

import com.gp.subscribe.billing.product.ProductInfo;
import com.gp.subscribe.billing.result.PurchaseResult;
import com.gp.subscribe.billing.result.StatusCode;

import java.util.List;

/**
 * 基础支付工具
 */

public abstract class BaseBilling {

    /**
     * 购买查询结果接口
     */
    public interface PurchaseResultListener {
        void onResult(PurchaseResult purchaseResult);
    }

    /**
     * Sku查询接口
     */
    public interface SkuQueryCallback {
        void onSkuDetails(StatusCode statusCode, List<ProductInfo> list);
    }

    /**
     * 购买执行状态监听接口
     */
    public interface BillingEventListener extends PurchaseResultListener {
        void onSetupFinished();
        void onPurchasesUpdated(PurchaseResult purchaseResult);
    }

    protected Context context;
    /**
     * Fixed at construction and may be null; implementations call it from billing callbacks.
     */
    protected final BillingEventListener listener;

    public BaseBilling(Context context, BillingEventListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public abstract void launchPurchaseFlow(String skuKey, String oldSkuKey, String skuType);

    public abstract void querySkuDetails(String skuType, List<String> skuList, SkuQueryCallback callback);

    public abstract void queryPurchases2(PurchaseResultListener purchaseResultListener);

    public abstract void disconnect();
}
