/*
 * Static entry point for the subscription library: initialize connects the shared
 * SubscribeManager's billing and registers activity lifecycle tracking, init and release bind and
 * unbind the payment page, and the query and purchase methods forward to the manager. The two
 * static fields hold the current payment page listener and its release hook, so only one page is
 * tracked at a time. initialize must run before queryAllPurchases or querySubscription, because
 * the manager's billing proxy exists only after initBilling.
 */
package com.gp.subscribe;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.gp.subscribe.billing.BaseBilling.PurchaseResultListener;
import com.gp.subscribe.billing.BillingCallbacks;
import com.gp.subscribe.billing.result.PurchaseResult;
import com.gp.subscribe.billing.result.QueryResult;
import com.gp.subscribe.callback.ActivityLifecycleTracker;
import com.gp.subscribe.callback.PurchaseCallback;
import com.gp.subscribe.callback.Releasable;
import com.gp.subscribe.listener.BillingListener;
import com.gp.subscribe.log.Logger;

/**
 * 订阅助手工具
 */

public class SubscribeHelper {

    /**
     * Hook run by release; set by init and cleared by its own release body.
     */
    private static Releasable releaseCallback;

    private static BillingListener billingListener;

    /**
     * 初始化
     *
     * @param context   上下文
     * @param productId 商户key
     */
    public static void initialize(Context context, String productId) {
        // The context given here becomes the singleton's context only on the first getInstance
        // call; later calls reuse that instance.
        SubscribeManager.getInstance(context).initBilling(productId);
        Application application = SubscribeManager.getInstance(context).getApplication(context);
        if (application != null) {
            // Each call registers another tracker, so calling initialize twice registers two.
            application.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(application));
        }
    }

    /**
     * 支付页初始化: 页面为 BillingListener 时登记它, release 时清除
     *
     * @param activity 支付页
     */
    public static void init(Activity activity) {
        // An Activity that is not a BillingListener leaves any previously bound listener and
        // release hook in place.
        if (activity instanceof BillingListener) {
            billingListener = (BillingListener) activity;
            setCallback(new Releasable() {
                @Override
                public void release() {
                    // After this runs, hideLoading does nothing and a second release call finds no
                    // hook.
                    billingListener = null;
                    clearCallback();
                }
            });
        }
    }

    /**
     * 支付流程未能发起时通知支付页隐藏加载框
     */
    static void hideLoading() {
        // Called from the manager's SKU query callbacks when a query fails, so no purchase flow
        // starts.
        if (billingListener != null) {
            billingListener.hideLoading();
        }
    }

    /**
     * 设置销毁回调
     */
    public static void setCallback(Releasable callback) {
        releaseCallback = callback;
    }

    /**
     * 清除销毁回调
     */
    public static void clearCallback() {
        releaseCallback = null;
    }

    /**
     * 销毁
     */
    public static void release() {
        if (releaseCallback != null) {
            releaseCallback.release();
        }
    }


    /**
     * 查询所有的订阅
     * @param context
     * @param purchaseResultListener
     */
    public static void queryAllPurchases( Context context,PurchaseResultListener purchaseResultListener){
        Logger.logInfo("SubscribeHelper.queryAllPurchases");
        // Requires initialize to have run: getBilling returns null until initBilling creates the
        // proxy.
        SubscribeManager.getInstance(context).getBilling().queryPurchases2( purchaseResultListener);
    }



    /**
     * 查询是否为订阅用户
     * @param context
     * @param callback
     */
    public static void querySubscription(Context context, final BillingCallbacks.QueryCallback callback) {
        queryAllPurchases(context, new PurchaseResultListener() {
            @Override
            public void onResult(PurchaseResult purchaseResult) {
                // Only whether any purchase came back is passed on; the status code and purchase
                // details are dropped.
                callback.onQueryResult(new QueryResult(purchaseResult.hasPurchases()));
            }
        });
    }

    /**
     * 发起支付流程
     *
     * @param activity Activity
     * @param skuId SkuId
     * @param oldSubscriptionSkuId oldSubscriptionSkuId
     * @param callback PurchaseCallback
     */
    public static void purchase(
            Activity activity, String skuId, String oldSubscriptionSkuId,  PurchaseCallback callback) {
        Logger.logInfo("SubscribeHelper.initiatePurchaseFlow");
        // The purchase runs asynchronously; the result arrives through callback after this method
        // returns.
        SubscribeManager.getInstance(activity).purchase(activity, skuId,oldSubscriptionSkuId, callback);
    }

}
