/*
 * Wraps a Play BillingClient: the constructor connects, calls the event listener's onSetupFinished
 * and then fetches owned purchases. Operations go through runWhenConnected, which reconnects and
 * runs the action on successful setup if the connection dropped. Purchase lists from queries and
 * from purchase-flow updates are filtered by signature when a public key is set, wrapped as
 * PurchaseInfo and sent to listener and, for queries, to the resultListener set by
 * queryPurchases2. Query results also start a throttled statistics report that labels each
 * purchase as subscription or one-time.
 */
package com.gp.subscribe.billing;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.gp.subscribe.billing.product.ProductInfo;
import com.gp.subscribe.billing.product.ProductWrapper;
import com.gp.subscribe.billing.purchase.PurchaseInfo;
import com.gp.subscribe.billing.purchase.PurchaseWrapper;
import com.gp.subscribe.billing.result.PurchaseResult;
import com.gp.subscribe.billing.result.StatusCode;
import com.gp.subscribe.billing.security.SignatureVerifier;
import com.gp.subscribe.callback.StatisticsListener;
import com.gp.subscribe.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 处理与 Google Play Billing Library API 的交互
 */
public class PlayBilling extends BaseBilling implements PurchasesUpdatedListener {

    private BillingClient billingClient;
    /**
     * True between a successful setup and a service disconnect; read by runWhenConnected.
     */
    private boolean connected;
    /**
     * Key for signature checks; null or empty turns filtering off.
     */
    private String publicKey;

    public StatisticsListener statisticsListener;
    public PurchasesListener purchasesListener;
    /**
     * Time of the last statistics report pass in ms, used for the 4-second throttle; starts at 0
     * so the first pass goes through.
     */
    private long lastStatsTime;

    /**
     * Receives query results and connection failures alongside listener.
     */
    private PurchaseResultListener resultListener;

    public void setStatisticsListener(StatisticsListener listener) {
        statisticsListener = listener;
    }

    public void setPurchasesListener(PurchasesListener listener) {
        purchasesListener = listener;
    }

    /**
     * 最近一次连接的响应码
     */
    private int responseCode = -1;
    /**
     * 通过签名验证的购买的集合
     */
    private final List<Purchase> verifiedPurchases = new ArrayList<>();



    public PlayBilling(Context context, String publicKey, BillingEventListener eventListener) {
        super(context, eventListener);
        Logger.logDebug("Creating BaseBilling client.");
        this.publicKey = publicKey;
        // This instance is the update listener, so purchase-flow results arrive in
        // onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(context).setListener(this).build();

        Logger.logDebug("Starting setup.");
        /*
            正式进行一次性商品和订阅查询逻辑
         **/
        startConnection(new Runnable() {
            @Override
            public void run() {
                // Setup BaseBilling successful.

                if (listener != null) {
                    // Runs before fetchPurchases, so listeners see setup completion before the
                    // initial purchase result.
                    listener.onSetupFinished();
                }

                Logger.logDebug("Setup successful. Querying inventory.");
                fetchPurchases();
            }
        });
    }

    /**
     * 启动连接到 Google Play。 这是一项异步操作，连接成功时执行 onSuccess；失败时若其为 {@link SetupCallback}，则回调失败响应码。
     *
     * @param onSuccess 安装过程结束时要执行的 Runnable
     */
    public void startConnection(final Runnable onSuccess) {
        // 该方法为异步，需要等待执行结果返回。
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int responseCode) {
                Logger.logDebug("BaseBilling Service Connection Setup finished. Response code: " + responseCode);
                // 0 is the BillingClient OK code; only then is the connection marked usable and
                // the pending action run.
                if (responseCode == 0) {
                    connected = true;
                    if (onSuccess != null ) {
                        onSuccess.run();
                    }
                } else {
                    // A SetupCallback also learns of failures; a plain Runnable is simply dropped
                    // on failure.
                    if (onSuccess instanceof SetupCallback) {
                        ((SetupCallback) onSuccess).onSetupResult(responseCode);
                    }
                }
                PlayBilling.this.responseCode = responseCode;
                // Failures go to both listeners as a result with the mapped status and no
                // purchases; success is reported by the action instead.
                if (listener != null && responseCode != 0) {
                    listener.onResult(new PurchaseResult(StatusCode.getFromBillingResponse(responseCode), null));
                }
                if (resultListener != null && responseCode != 0) {
                    resultListener.onResult(new PurchaseResult(StatusCode.getFromBillingResponse(responseCode), null));
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                Logger.logDebug("BaseBilling Service Disconnected...");
                // The next operation reconnects through runWhenConnected.
                connected = false;
                // A disconnect is reported as code -1, mapped the same way as a setup failure.
                if (onSuccess instanceof SetupCallback) {
                    ((SetupCallback) onSuccess).onSetupResult(-1);
                }
                if (listener != null) {
                    listener.onResult(new PurchaseResult(
                            StatusCode.getFromBillingResponse(-1), null));
                }
                if (resultListener != null) {
                    resultListener.onResult(new PurchaseResult(
                            StatusCode.getFromBillingResponse(-1), null));
                }
            }
        });
    }

    /**
     * 异步查询Google Play给定商品列表的详细信息。调用此方法时，连接必须保持活动状态且有效。
     *
     * @param skuType "subs" 用于订阅，"inapp" 用于一次性商品
     * @param skuList 要查询详细信息的商品键列表
     * @param callback 成功或失败执行回调
     */
    @Override
    public void querySkuDetails(final String skuType, final List<String> skuList, final SkuQueryCallback callback) {
        // The callback may run after a reconnect, or never if reconnecting fails.
        runWhenConnected(new Runnable() {
            @Override
            public void run() {
                final SkuDetailsParams.Builder msg = SkuDetailsParams.newBuilder();
                msg.setSkusList(skuList).setType(skuType);
                billingClient.querySkuDetailsAsync(msg.build(), new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList) {
                        StatusCode statusCode = StatusCode.getFromBillingResponse(responseCode);
                        // A null list is passed on as null with the status; otherwise each
                        // SkuDetails is wrapped, and an empty list stays empty.
                        if (skuDetailsList == null) {
                            callback.onSkuDetails(statusCode, null);
                            return;
                        }
                        List<ProductInfo> list = new ArrayList<>();
                        for (SkuDetails skuDetails : skuDetailsList) {
                            list.add(new ProductWrapper(skuDetails));
                        }
                        callback.onSkuDetails(statusCode, list);
                    }
                });
            }
        });
    }

    /**
     * 启动购买流程。调用此方法时，连接必须保持活动状态且有效。
     *
     * @param purchaseToken 您要购买的商品的商品键。
     * @param oldPurchaseToken 您要用所购产品取代的产品的商品键；如果不替换付款，请使用NULL。
     */
    @Override
    public void launchPurchaseFlow(final String purchaseToken, final String oldPurchaseToken, final String skuType) {

        runWhenConnected(new Runnable() {
            @Override
            public void run() {
                // The flow needs an Activity; a proxy built on an application context logs and
                // returns without launching, and no caller is told.
                if (!(context instanceof Activity)) {
                    Logger.logDebug("Current context is not an instance of Activity or null.");
                    return;
                } else {
                    // A destroyed Activity is likewise skipped with only a log line.
                    if (((Activity) context).isDestroyed()) {
                        Logger.logDebug("Current Activity has been destroyed.");
                        return;
                    }
                }

                Logger.logDebug("Launching in-app purchase flow. Replace old SKU? " + (oldPurchaseToken != null));
                // A null old SKU means no replacement; a non-null one asks Play to replace that
                // purchase.
                BillingFlowParams purchaseParams =
                        BillingFlowParams.newBuilder().setSku(purchaseToken).setType(skuType).setOldSku(oldPurchaseToken).build();
                // The outcome of the flow arrives later through onPurchasesUpdated.
                billingClient.launchBillingFlow((Activity) context, purchaseParams);
            }
        });

    }

    /**
     * 查询用户在应用内的购买记录（一次性商品及订阅）。
     */
    public void fetchPurchases() {
        runWhenConnected(new Runnable() {
            @Override
            public void run() {
                long time = System.currentTimeMillis();
                // Synchronous call on the running thread; elapsed time is logged for both queries.
                Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases("inapp");
                Logger.logInfo("Querying purchases elapsed time: " + (System.currentTimeMillis() - time) + "ms");
                // Subscription purchases are queried only when the feature check succeeds.
                if (isSubscriptionSupported()) {//判断手机Google Play 是否支持订阅功能
                    Purchase.PurchasesResult subscriptionResult = billingClient.queryPurchases("subs");
                    Logger.logInfo("Querying purchases and subscriptions elapsed time: " + (System.currentTimeMillis() - time) + "ms");
                    Logger.logInfo("Querying subscriptions result code: " + subscriptionResult.getResponseCode() + " res: " + (subscriptionResult.getPurchasesList() != null ? subscriptionResult.getPurchasesList().size() : " is null"));

                    // Subscription purchases are appended in place to the one-time list, or the
                    // subscription result replaces it when that list is null; for example 2
                    // one-time plus 1 subscription purchase gives 3 purchases under the one-time
                    // query's response code.
                    if (subscriptionResult.getResponseCode() == 0) {
                        List<Purchase> purchasesList = purchasesResult.getPurchasesList();
                        if (purchasesList != null) {
                            purchasesList.addAll(subscriptionResult.getPurchasesList());
                        } else {
                            purchasesResult = subscriptionResult;
                        }
                    } else {
                        Logger.logError("Got an error response trying to query subscription purchases");
                    }
                } else if (purchasesResult.getResponseCode() == 0) {
                    Logger.logInfo("Skipped subscription purchases query since they are not supported");
                } else {
                    Logger.logWarn("queryPurchases() got an error response code: " + purchasesResult.getResponseCode());
                }
                // Every path, including a failed subscription query, ends here with the one-time
                // result or the merged one.
                handleQueryResult(purchasesResult);
            }
        });

    }

    private void handleQueryResult(Purchase.PurchasesResult purchasesResult) {
        final int responseCode = purchasesResult.getResponseCode();
        // A success code is required; otherwise both listeners get the mapped status with no
        // purchases.
        if (billingClient != null && responseCode == 0) {
            Logger.logDebug("Query inventory was successful.");
            final List<Purchase> purchases = purchasesResult.getPurchasesList();
            List<Purchase> realPurchases;
            // With a key, only purchases passing the signature check survive; verifiedPurchases is
            // cleared first so entries from earlier passes are dropped.
            if (publicKey != null && !publicKey.equals("")) {
                verifiedPurchases.clear();
                for (Purchase purchase : purchases) {
                    processPurchase(purchase);
                }
                realPurchases = verifiedPurchases;
            } else {
                realPurchases = purchases;
            }

            List<PurchaseInfo> purchasesList = PurchaseWrapper.fromPurchases(realPurchases);
            PurchaseResult result = new PurchaseResult(StatusCode.getFromBillingResponse(responseCode), purchasesList);
            // The event listener and resultListener receive the same result object.
            if (listener != null) {
                listener.onResult(result);
            }
            if (resultListener != null) {
                resultListener.onResult(result);
            }


            // 查询商品详情以区分订阅和一次性商品，用于统计上报
            if (result != null) {
                // Purchase tokens are collected as the list to look up as subscription SKUs.
                List<String> purchaseTokens = new ArrayList<>();
                List<PurchaseInfo> orders = result.getPurchases();
                for (int i = 0; i < orders.size(); i++) {
                    purchaseTokens.add(orders.get(i).getPurchaseToken());
                }
                reportStatistics(orders, purchaseTokens);
            }

            // 打印所有订阅详情
            if (result != null && result.getPurchases() != null) {
                Logger.logError("PurchasesList.size = " + result.getPurchases().size());
                for (PurchaseInfo item : result.getPurchases()) {
                    Logger.logError("PurchasesItem = " + item.toString());
                }
            }
        } else {
            Logger.logWarn("BaseBilling client was null or result code (" + purchasesResult.getResponseCode() + ") was bad - quitting");
            if (listener != null) {
                listener.onResult(new PurchaseResult(StatusCode.getFromBillingResponse(responseCode), null));
            }
            if (resultListener != null) {
                resultListener.onResult(new PurchaseResult(StatusCode.getFromBillingResponse(responseCode), null));
            }
        }
    }

    /**
     * 上报购买订单信息
     *
     * @param orders      List
     * @param purchaseTokens List
     */
    private void reportStatistics(final List<PurchaseInfo> orders, List<String> purchaseTokens) {
        Logger.logInfo("Statistics checkType querySkuDetailsAsync");
        // Runs a subs-type detail query with the purchase tokens as SKU ids; ids that come back
        // are treated as subscriptions.
        querySkuDetails("subs", purchaseTokens, new SkuQueryCallback() {
            @Override
            public void onSkuDetails(StatusCode statusCode, List<ProductInfo> list) {

                Logger.logInfo("Statistics checkType responseCode:" + statusCode);
                // At most one report pass per 4000 ms: if the last ran at 10000 and this response
                // arrives at 12500, the gap 2500 is under 4000 and nothing is reported. The time
                // is stored before the status check, so a failed query also starts a new window.
                if (System.currentTimeMillis() - lastStatsTime < 4000) {
                    /** 限制上报频率 */
                    return;
                }
                lastStatsTime = System.currentTimeMillis();
                if (statusCode != StatusCode.OK) {
                    // Handle errors here
                    Logger.logError("Statistics Unsuccessful query for type: subs. Error code: " + statusCode);
                } else {
                    // An OK response with a null or empty list means no subscription match, so
                    // every purchase is reported as inapp.
                    if (list != null && list.size() > 0) {
                        List<String> subs = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            ProductInfo sku = list.get(i);
                            subs.add(sku.getSkuId());
                        }
                        for (int j = 0; j < orders.size(); j++) {
                            PurchaseInfo order = orders.get(j);
                            // A purchase whose token is among the returned SKU ids is reported as
                            // subs, every other one as inapp.
                            if (subs.contains(order.getPurchaseToken())) {
                                // Without a statistics listener nothing is reported or logged for
                                // the purchase.
                                if (statisticsListener != null) {
                                    statisticsListener.report(context, order.getPurchaseToken(), order.getOrderId(), "subs");
                                    Logger.logError("Statistics checkType SkuType.SUBS");
                                }
                            } else {
                                if (statisticsListener != null) {
                                    statisticsListener.report(context, order.getPurchaseToken(), order.getOrderId(), "inapp");
                                    Logger.logError("Statistics checkType SkuType.INAPP");
                                }
                            }
                        }
                    } else {
                        /** 全是 INAPP */
                        for (int j = 0; j < orders.size(); j++) {
                            PurchaseInfo order = orders.get(j);
                            if (statisticsListener != null) {
                                statisticsListener.report(context, order.getPurchaseToken(), order.getOrderId(), "inapp");
                                Logger.logError("Statistics checkType SkuType.INAPP");
                            }
                        }
                    }
                }
            }
        });
    }


    /**
     * 检查连接状态，已连接则直接执行，若连接断开则会重新连接后进行操作
     *
     * @param action Runnable
     */
    private void runWhenConnected(final Runnable action) {
        // When disconnected, the action becomes the setup's onSuccess and runs only if the new
        // connection succeeds; a failure reaches listeners through startConnection instead.
        if (connected) {
            action.run();
        } else {
            // connection is lost. So we need to reconnect so that user can use features.
            startConnection(action);
        }
    }

    /**
     * 断开连接，释放支付服务资源。
     */
    @Override
    public void disconnect() {
        Logger.logDebug("Destroying the manager.");
        // Ends the connection only when the client is ready; otherwise billingClient stays set.
        // Once cleared, isSubscriptionSupported returns false.
        if (billingClient != null && billingClient.isReady()) {
            billingClient.endConnection();
            billingClient = null;
        }
    }

    /**
     * PurchasesUpdatedListener 接口回调处理实现
     *
     * @param responseCode 响应码
     * @param purchases Purchase
     */
    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        // 0 is OK and 1 is the user-cancel code; any other code goes to the listener as its mapped
        // status with no purchases.
        if (responseCode == 0) {
            List<Purchase> realPurchases;
            // Same signature filtering as queries; a null or empty update list yields an empty
            // verified list.
            if (publicKey != null && !publicKey.equals("")) {
                verifiedPurchases.clear();
                if (purchases != null && purchases.size() > 0) {
                    for (Purchase purchase : purchases) {
                        processPurchase(purchase);
                    }
                }
                realPurchases = verifiedPurchases;
            } else {
                realPurchases = purchases;
            }
            final List<PurchaseInfo> purchasesList = PurchaseWrapper.fromPurchases(realPurchases);
            PurchaseResult result = new PurchaseResult(StatusCode.getFromBillingResponse(responseCode), purchasesList);

            if (listener != null) {
                listener.onPurchasesUpdated(result);
            }
            // purchasesListener hears only successful updates and gets the wrapped list.
            if (purchasesListener != null) {
                purchasesListener.onPurchases(purchasesList);
            }
            Logger.logWarn("onPurchasesUpdated() - BillingResponse.OK ");
        } else if (responseCode == 1) {
            Logger.logInfo("onPurchasesUpdated() - user cancelled the purchase flow - skipping");
            if (listener != null) {
                PurchaseResult result = new PurchaseResult(StatusCode.getFromBillingResponse(responseCode), null);
                listener.onPurchasesUpdated(result);
            }
        } else {
            Logger.logWarn("onPurchasesUpdated() got unknown resultCode: " + responseCode);
            if (listener != null) {
                PurchaseResult result = new PurchaseResult(StatusCode.getFromBillingResponse(responseCode), null);
                listener.onPurchasesUpdated(result);
            }
        }

    }

    /*
     * 对支付商品的签名校验
     */
    private void processPurchase(Purchase purchases) {
        final String purchaseData = purchases.getOriginalJson();
        final String signature = purchases.getSignature();

        // A purchase with a bad signature is left out of the result without notifying anyone.
        if (!verifySignature(purchaseData, signature)) {
            Logger.logInfo("Got a purchase: " + purchases + "; but signature is bad. Skipping...");
            return;
        }
        Logger.logDebug("Got a verified purchase: " + purchases);
        verifiedPurchases.add(purchases);
    }

    /*
     * 检查 Google Play 是否支持订阅，支持时返回 true
     */
    public boolean isSubscriptionSupported() {
        if (billingClient != null) {
            // 0 means the subscriptions feature is supported; any other code is logged and treated
            // as unsupported.
            final int response = billingClient.isFeatureSupported("subscriptions");
            if (response != 0) {
                Logger.logWarn("isSubscriptionsSupported() got an error response: " + response);
            }
            return response == 0;
        }
        return false;
    }

    /**
     * 使用公钥校验购买签名；未设置公钥时跳过校验。
     *
     * @param signedData 签名的数据
     * @param signature  数据签名
     * @return 如果有效则为true否则为false
     */
    private boolean verifySignature(String signedData, String signature) {
        if (TextUtils.isEmpty(publicKey)) {
            Logger.logWarn("no base64PublicKey, skip verifying signature!");
            // An empty key accepts every signature; processPurchase is reached only with a
            // non-empty key, so calls from there never take this branch.
            return true;
        }
        return SignatureVerifier.verify(publicKey, signedData, signature);
    }


    /**
     * 查询所有购买，结果通过 purchaseResultListener 回调
     */
    @Override
    public void queryPurchases2(PurchaseResultListener purchaseResultListener) {
        // Replaces any earlier listener; the result arrives on the calling thread when already
        // connected, or later after a reconnect.
        resultListener = purchaseResultListener;
        fetchPurchases();
    }

}
