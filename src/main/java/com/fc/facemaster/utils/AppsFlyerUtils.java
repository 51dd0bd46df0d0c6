/*
 * Reports subscription purchases to AppsFlyer. trackPurchase fills the event map with the revenue,
 * content type subs, the SKU id and USD as the currency. trackEvent logs the event and sends it as
 * af_purchase with the application context.
 */
package com.fc.facemaster.utils;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;
import com.fc.facemaster.FaceMasterApp;
import com.fc.lib_common.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class AppsFlyerUtils {
    private static void trackEvent(Context context, String eventName, Map eventValue) {
        LogUtil.debug("AFUtils", eventName, eventValue);
        AppsFlyerLib.getInstance().trackEvent(context, eventName, eventValue);
    }

    public static void trackPurchase(float revenue, String skuID) {
        Map<String, Object> map = new HashMap<>();
        map.put("af_revenue", revenue);
        map.put("af_content_type", "subs");
        map.put("af_content_id", skuID);
        map.put("af_currency", "USD");
        trackEvent(FaceMasterApp.getInstance().getApplicationContext(), "af_purchase", map);
    }
}
