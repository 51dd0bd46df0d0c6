/*
 * Tracks whether the user holds a subscription and runs purchases through the subscription SDK.
 * init configures the SDK and starts a query. Each query result sets mSubscribed and notifies both
 * the caller's listener and the one given to setSubscribeListener. startPurchase launches the
 * yearly product and reports a click. PurchaseCallback then records the outcome, posts an event on
 * success, and reports stats and the parsed price.
 */
package com.fc.facemaster.module.subscribe;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.fc.facemaster.FaceMasterApp;
import com.fc.facemaster.R;
import com.fc.facemaster.api.bean.stat.StatEvent;
import com.fc.facemaster.config.ConfigManager;
import com.fc.facemaster.function.manager.FunctionRegistry;
import com.fc.facemaster.function.base.BaseFaceFunction;
import com.fc.facemaster.function.base.BaseFunction;
import com.fc.facemaster.stat.StatUploader;
import com.fc.facemaster.utils.AppsFlyerUtils;
import com.fc.lib_common.eventbus.EventBusUtils;
import com.fc.lib_common.eventbus.EventMessage;
import com.fc.lib_common.utils.LogUtil;
import com.fc.lib_common.utils.ToastUtils;
import com.google.gson.JsonObject;
import com.gp.subscribe.SubscribeHelper;
import com.gp.subscribe.billing.BillingCallbacks;
import com.gp.subscribe.billing.purchase.PurchaseInfo;
import com.gp.subscribe.billing.result.PurchaseResult;
import com.gp.subscribe.billing.result.QueryResult;
import com.gp.subscribe.billing.result.StatusCode;
import com.gp.subscribe.config.SdkConfig;
import com.gp.subscribe.listener.PurchaseListener;

import java.lang.ref.WeakReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SubscribeManager {
    public static boolean sSubscribed;
    private static SubscribeManager sInstance;

    /**
     * The last known state: false until a query answers or a purchase succeeds, and changed only
     * through setSubscribed or a query result.
     */
    private boolean mSubscribed = false;
    private SubscribeListener mSubscribeListener;

    private SubscribeManager() {
    }

    public static SubscribeManager getInstance() {
        if (null == sInstance) {
            synchronized (SubscribeManager.class) {
                if (null == sInstance) {
                    sInstance = new SubscribeManager();
                }
            }
        }
        return sInstance;
    }

    public void init(Application application) {
        SdkConfig.setDebug(false);
        // The SDK is initialized first because the query that follows goes through it.
        SubscribeHelper.initialize(application.getApplicationContext(), "YOUR_GOOGLE_PLAY_LICENSE_KEY");
        // A null listener means this first result reaches only the listener set through
        // setSubscribeListener.
        checkSubscription(null);
    }

    public void checkSubscription(final SubscribeListener l) {
        // A weak reference stops a pending query from keeping the caller alive. If the caller has
        // been collected before the answer arrives, it is simply not told.
        final WeakReference<SubscribeListener> listenerRef = new WeakReference<>(l);
        LogUtil.d("FaceSubHelper", "请求订阅状态");
        SubscribeHelper.querySubscription(FaceMasterApp.getAppContext(), new BillingCallbacks.QueryCallback() {
            @Override
            public void onQueryResult(QueryResult result) {
                // A null result counts as not subscribed and overwrites any earlier true value.
                mSubscribed = result != null && result.isSubscribed();
                LogUtil.d("FaceSubHelper", "是否订阅用户: ", mSubscribed);
                SubscribeListener listener = listenerRef.get();
                if (null != listener) {
                    listener.onSubscribeChecked(mSubscribed);
                }
                if (null != mSubscribeListener) {
                    mSubscribeListener.onSubscribeChecked(mSubscribed);
                }
            }
        });
    }

    /**
     * 设置订阅状态查询结果的监听, 传null清除
     */
    public void setSubscribeListener(SubscribeListener listener) {
        mSubscribeListener = listener;
    }

    /**
     * 获取subscribe状态
     */
    public boolean getSubscribed() {
        return mSubscribed;
    }

    /**
     * 用户是否付费
     */
    public boolean isProUser() {
        // True when either the subscription or the configured trial is active, whereas
        // getSubscribed reports the subscription alone.
        return mSubscribed || ConfigManager.getInstance().isTrialEnabled();
    }

    /**
     * 设置subscribed状态
     */
    public void setSubscribed(boolean subscribed) {
        mSubscribed = subscribed;
    }

    /**
     * Pulls a price out of a product id: first it looks for a decimal number, then for the first
     * run of digits, and otherwise returns 0. For example, "subs_year_95.99" gives 95.99,
     * "subs_95" gives 95 and "subs_year" gives 0.
     */
    public static float parsePriceValue(String sku) {

        // A null or empty id returns 0 without running either pattern.
        if (TextUtils.isEmpty(sku)) return 0.f;

        Pattern pattern = Pattern.compile("(\\d+\\.\\d+)");
        Matcher matcher = pattern.matcher(sku);

        String response = null;
        if (matcher.find()) {
            // Both patterns have exactly one capturing group, so groupCount is 1 and group 1 is
            // the matched number.
            int groupCount = matcher.groupCount();
            response = (matcher.group(groupCount) == null) ? "" : matcher.group(groupCount);
        } else {
            pattern = Pattern.compile("(\\d+)");
            matcher = pattern.matcher(sku);
            if (matcher.find()) {
                int groupCount = matcher.groupCount();
                response = (matcher.group(groupCount) == null) ? "" : matcher.group(groupCount);
            }
        }
        // no digits in the sku
        if (response == null) {
            return 0.f;
        }

        float value;
        try {
            // The matched text holds only digits and at most one dot, so parsing is not expected
            // to throw; any failure still yields 0.
            value = Float.parseFloat(response);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            value = 0.f;
        }

        return value;
    }

    public static void startPurchase(final Activity activity, final int type) {
        // A missing or finishing activity gets no purchase flow and no click stat.
        if (null == activity || activity.isFinishing()) {
            return;
        }

        // The order number is the type followed by "01", so type 12 gives "1201". It tags the
        // click stat here and the result stats in the callback.
        final String orderNo = type + "01";
        String year = "subs_year_95.99";
        // The purchase completes asynchronously in PurchaseCallback, while the click event below
        // is reported right away, whatever the outcome.
        SubscribeHelper.purchase(activity, year, null,
                new PurchaseCallback(activity, type, orderNo));

        StatUploader.reportSubStat(new StatEvent().withOpCode("sub_click_pay")
                .withPageStat(String.valueOf(type))
                .withOpOption(year)
                .withSubPageId(orderNo));
    }

    /**
     * 购买回调
     */
    public static class PurchaseCallback implements PurchaseListener {
        /**
         * The activity is kept so that a type-12 purchase can start picture-taking from the screen
         * that launched it.
         */
        private Activity mActivity;
        private int mPayType;
        private String mOrderNo;

        public PurchaseCallback(Activity activity, int type, String orderNo) {
            mActivity = activity;
            mPayType = type;
            mOrderNo = orderNo;
        }

        @Override
        public void onPurchaseResult(PurchaseResult result) {

            // Success needs an OK status and a non-null purchase. Every other path shows the same
            // failure toast.
            if (result.getStatusCode() == StatusCode.OK) {

                PurchaseInfo order = result.getPurchase();
                if (null != order) {

                    // An OK status is not enough on its own: the purchase's isPurchased flag
                    // decides.
                    boolean success = order.isPurchased();
                    if (success) {
                        // The flag is set in memory without a new query, and event code 2 is
                        // posted on the event bus for listeners.
                        SubscribeManager.getInstance().setSubscribed(true);
                        EventBusUtils.post(new EventMessage(2));
                    } else {
                        ToastUtils.show(R.string.j4);
                    }
                    // The "sub_succ_pay" stat is sent even when isPurchased is false, with the
                    // purchase state attached under "pcs".
                    JsonObject extendParams = new JsonObject();
                    extendParams.addProperty("pcs", order.getPurchaseState());
                    StatUploader.reportSubStat(new StatEvent().withOpCode("sub_succ_pay")
                            .withPageStat(String.valueOf(mPayType))
                            .withTags(extendParams)
                            .withSubPageId(mOrderNo));
                    String sku = order.getProductId();
                    // The tracked price comes from the product id, so "subs_year_95.99" is tracked
                    // as 95.99.
                    AppsFlyerUtils.trackPurchase(parsePriceValue(sku), sku);
                } else {
                    ToastUtils.show(R.string.j4);
                }
            } else {
                ToastUtils.show(R.string.j4);
                // -999 stands in the failure stat when the result has no status code.
                int code = -999;
                if (null != result.getStatusCode()) {
                    code = result.getStatusCode().getCode();
                }
                StatUploader.reportSubStat(new StatEvent().withOpCode("sub_fail_pay")
                        .withPageStat(String.valueOf(mPayType))
                        .withOpOption(String.valueOf(code))
                        .withSubPageId(mOrderNo));
            }
            // For type 12, picture-taking starts for a random recommended function after any
            // outcome, success or failure. Functions that are not a BaseFaceFunction start
            // nothing.
            if (12 == mPayType) {
                BaseFunction func = FunctionRegistry.getInstance().getRandomRecommendFunction();
                if (func instanceof BaseFaceFunction) {
                    ((BaseFaceFunction) func).startTakePic(mActivity);
                }
            }
        }
    }

    /**
     * Receives the outcome of each subscription query: true when subscribed, false otherwise or
     * when the result was null.
     */
    public interface SubscribeListener {
        void onSubscribeChecked(boolean subscribed);
    }
}
