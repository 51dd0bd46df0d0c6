/*
 * Singleton that owns one long-lived billing proxy, built on the application context, for queries,
 * and builds a fresh Activity-bound proxy for each purchase. initBilling stores the product key
 * and connects; purchase waits for the new proxy's setup, queries SKU details as both subscription
 * and one-time types through the long-lived proxy, and launches the flow on the Activity-bound
 * one. Purchase-flow results come back through the new proxy's BillingEventListener, which
 * re-queries all purchases when the update lacks the requested SKU and uses a flag so the update
 * and re-query paths report to the caller once.
 */
package com.gp.subscribe;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import com.gp.subscribe.billing.BaseBilling;
import com.gp.subscribe.billing.BaseBilling.BillingEventListener;
import com.gp.subscribe.billing.BaseBilling.PurchaseResultListener;
import com.gp.subscribe.billing.BaseBilling.SkuQueryCallback;
import com.gp.subscribe.billing.BillingProxy;
import com.gp.subscribe.billing.PurchasesListener;
import com.gp.subscribe.billing.product.ProductInfo;
import com.gp.subscribe.billing.purchase.PurchaseInfo;
import com.gp.subscribe.billing.result.PurchaseResult;
import com.gp.subscribe.billing.result.PurchaseResultBuilder;
import com.gp.subscribe.billing.result.StatusCode;
import com.gp.subscribe.callback.PurchaseCallback;
import com.gp.subscribe.callback.StatisticsListener;
import com.gp.subscribe.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 订阅管理工具
 */

public class SubscribeManager {
    /**
     * Created lazily in getInstance with double-checked locking.
     */
    private static SubscribeManager instance;

    public static List<String> skus = new ArrayList<>();

    private BillingProxy billing;

    /**
     * Key passed to initBilling and reused for every Activity-bound proxy in purchase; null until
     * initBilling runs.
     */
    private String productId;

    private Context appContext;

    /**
     * Only the first caller's context matters; later contexts are ignored once the instance
     * exists.
     */
    public static SubscribeManager getInstance(Context context) {
        if (instance == null) {
            synchronized (SubscribeManager.class) {
                if (instance == null) {
                    instance = new SubscribeManager(context);
                }
            }
        }
        return instance;
    }

    private SubscribeManager (Context context) {
        // Falls back to the given context when it has no application context, so appContext is
        // non-null for any non-null argument.
        appContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public  void initBilling(String productId){
        this.productId=productId;
        // No onConnected action here; the proxy's own setup still fetches purchases once
        // connected.
        connectBilling(appContext,productId,null);
    }


    private void connectBilling(Context context,String productId,final Runnable  onConnected ) {
        // This empty listener is copied into the proxy built below, so statistics reports from
        // that proxy go nowhere.
        BillingProxy.setStatisticsListener(new StatisticsListener() {
            @Override
            public void report(Context context, String purchaseToken, String orderId, String skuType) {

            }
        });


        // Setup, update and query results on this proxy are only logged; callers get results
        // through the listeners they pass to queryPurchases2.
        billing = new BillingProxy(context, productId, new BaseBilling.BillingEventListener() {
            @Override
            public void onSetupFinished() {
                Logger.logInfo("onBillingClientSetupFinished");
                if (onConnected != null) {
                    onConnected.run();
                }
            }
            @Override
            public void onPurchasesUpdated(PurchaseResult result) {
                //监听购买执行结果
                Logger.logInfo("onPurchasesUpdated");
            }
            @Override
            public void onResult(PurchaseResult result) {
                //自动监测支付状态回调
                Logger.logInfo("onQueryPurchasesFinished");
            }
        });


        // Set after the proxy above was built, and BillingProxy copies its static listeners at
        // construction, so this listener reaches only proxies created later, such as those in
        // purchase.
        BillingProxy.setPurchasesListener(new PurchasesListener() {
            @Override
            public void onPurchases(List<PurchaseInfo> purchases) {
            }
        });
    }





    public BillingProxy getBilling()
    {
        return billing;
    }


    /**
     * Walks toward an Application: returns context itself if it is one, else its application
     * context if that is one, else unwraps an application context that is a ContextWrapper and
     * retries; any other value, or null, gives null.
     */
    public Application getApplication(Context context) {
        while (true) {
            if (context != null) {
                if (context instanceof Application) {
                    return (Application)context;
                }
                Context applicationContext = context.getApplicationContext();
                if (applicationContext instanceof Application) {
                    return (Application)applicationContext;
                }
                else if (applicationContext instanceof ContextWrapper) {
                    // The loop continues on the base context and ends only when a step returns.
                    context = ((ContextWrapper)applicationContext).getBaseContext();
                }
                else {
                    return null;
                }
            }
            else {
                return null;
            }
        }
    }


    /**
     * 订阅
     * @param activity
     * @param skuId
     * @param oldSubscriptionSkuId 老的订阅id,新的订阅支付时会把老订阅自动取消订阅，没有可传null
     * @param callback
     */
    public  void purchase(Activity activity, String skuId, String oldSubscriptionSkuId, PurchaseCallback callback){

        // Single-element array so the anonymous listener can read the proxy assigned after the
        // listener is created.
        final BillingProxy[] billing = new BillingProxy[1];

        // Shared by the update path and the re-query path so those paths call the caller's
        // callback once between them.
        final boolean[] callbacked = {false};//是否回调过结果

        BillingEventListener billingEventListener = new BillingEventListener() {
            @Override
            public void onSetupFinished() {
                Logger.logInfo("onBillingClientSetupFinished");

                //执行购买操作
                List<String> skuList = new ArrayList<>();
                // Single-SKU list used for both the subscription and one-time product queries.
                skuList.add(skuId);


                SkuQueryCallback skuQueryCallback = new SkuQueryCallback() {
                    @Override
                    public void onSkuDetails(StatusCode statusCode, List<ProductInfo> productInfoList) {

                        // Failure ends the attempt: the payment page is told to hide its loading
                        // view and the caller's callback is not invoked from here.
                        if (statusCode != StatusCode.OK) {
                            // Handle errors here
                            Logger.logError("Unsuccessful query for type: subs. Error code: " + statusCode);
                            SubscribeHelper.hideLoading();
                        }else {
                            if(productInfoList != null&&productInfoList.size()>0) {

                                for(int i=0;i<productInfoList.size();i++){
                                    ProductInfo productInfo =productInfoList.get(i);
                                    // Launch uses billing[0], which was built with the Activity
                                    // that PlayBilling.launchPurchaseFlow needs; a launch happens
                                    // for each query type whose list contains skuId.
                                    if(productInfo.getSkuId().equals(skuId)){
                                        billing[0].launchPurchaseFlow(productInfo.getSkuId(), oldSubscriptionSkuId,"subs");
                                    }
                                }
                            }
                        }
                    }
                };


                // Queries go through the long-lived proxy, which reconnects first if its
                // connection dropped.
                SubscribeManager.this.billing.querySkuDetails("subs", skuList, skuQueryCallback);

                SkuQueryCallback skuQueryCallbackInApp = new SkuQueryCallback() {
                    @Override
                    public void onSkuDetails(StatusCode statusCode, List<ProductInfo> productInfoList) {

                        if (statusCode != StatusCode.OK) {
                            // Handle errors here
                            Logger.logError("Unsuccessful query for type: inapp. Error code: " + statusCode);
                            SubscribeHelper.hideLoading();
                        }else {
                            if(productInfoList != null&&productInfoList.size()>0) {

                                for(int i=0;i<productInfoList.size();i++){
                                    ProductInfo productInfo =productInfoList.get(i);
                                    if(productInfo.getSkuId().equals(skuId)){
                                        billing[0].launchPurchaseFlow(productInfo.getSkuId(), oldSubscriptionSkuId,"inapp");
                                    }
                                }
                            }
                        }
                    }
                };


                // Both queries run; for example, if skuId comes back only from the subscription
                // query, only that callback launches a flow, with type "subs".
                SubscribeManager.this.billing.querySkuDetails("inapp", skuList, skuQueryCallbackInApp);
            }
            @Override
            public void onPurchasesUpdated(PurchaseResult result) {
                //监听购买执行结果
                Logger.logInfo("onPurchasesUpdated");
                // The builder starts with the update's status code and gains a purchase only if
                // one matching skuId is found.
                PurchaseResultBuilder builder= new PurchaseResultBuilder(result.getStatusCode());
                // Non-OK updates, including a user cancel, are reported with no purchase.
                if(!result.getStatusCode().equals(StatusCode.OK)){

                    if(!callbacked[0]) {
                        callback.onResult(builder);
                        callbacked[0]=true;
                    }
                    return ;
                }

                boolean isHavePurchase=false;

                if(result.getPurchases()!=null) {

                    for (PurchaseInfo purchaseInfo : result.getPurchases()) {

                        // Matches on product id; the first match wins.
                        if (skuId.equals(purchaseInfo.getProductId())) {
                            //处理购买结果
                            builder.setPurchase(purchaseInfo);
                            isHavePurchase=true;
                            break;
                        }


                    }
                }
                // When the update carries no purchase for skuId, all purchases are fetched again
                // and the callback gets the matching one if present, otherwise the OK status with
                // no purchase.
                if(isHavePurchase) {
                    if(!callbacked[0]) {
                        callback.onResult(builder);
                        callbacked[0]=true;
                    }
                }else{
                    //重新查询订单 看指定的订单是否支付成功
                    SubscribeHelper.queryAllPurchases(activity,new PurchaseResultListener(){
                        @Override
                        public void onResult(PurchaseResult result) {
                            // A failed re-query is built with no purchase list, so the builder
                            // keeps no purchase but still carries the OK status from the update.
                            if(result.getPurchases()!=null) {

                                for (PurchaseInfo purchaseInfo : result.getPurchases()) {

                                    if (skuId.equals(purchaseInfo.getProductId())) {
                                        //处理购买结果
                                        builder.setPurchase(purchaseInfo);
                                        break;
                                    }


                                }
                            }

                            // This listener becomes the long-lived proxy's resultListener and can
                            // be invoked by later fetches; the flag keeps those from reporting
                            // again.
                            if(!callbacked[0]) {
                                callback.onResult(builder);
                                callbacked[0]=true;
                            }
                        }
                    });
                }


            }
            @Override
            public void onResult(PurchaseResult result) {
                //自动监测支付状态回调
                Logger.logInfo("onBuyClick -> onQueryPurchasesFinished");
                // Only a billing-unavailable result reaches the caller here, without checking
                // callbacked; the purchase list fetched right after setup also arrives here and is
                // ignored.
                if(result.getStatusCode()==StatusCode.BILLING_UNAVAILABLE){
                    PurchaseResultBuilder builder= new PurchaseResultBuilder(result.getStatusCode() );
                    callback.onResult(builder);
                }
            }
        };


        // Constructing the proxy starts its connection; everything else in this method runs from
        // the listener once setup finishes.
        if(billing[0] ==null){
            billing[0] = new BillingProxy(activity, this.productId, billingEventListener);
        }else{
            billing[0].disconnect();
            billing[0] =null;
            //connect again
            billing[0] = new BillingProxy(activity, this.productId, billingEventListener);
        }




    }

}
