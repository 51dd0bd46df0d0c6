/*
 * Assembles the phead object that SignInterceptor puts into every POST body. It holds protocol
 * version 2, the platform, advertising and Android ids, device model, OS version, language,
 * upper-cased country, time zone and client time. It also holds the package name and version plus
 * the two stored media-source values. All values are read again on each call through the
 * BaseApplication instance.
 */
package com.fc.lib_common.network.params;

import com.fc.lib_common.base.BaseApplication;
import com.fc.lib_common.utils.AppInfoUtils;
import com.fc.lib_common.utils.DateUtils;
import com.fc.lib_common.utils.DeviceUtils;
import com.google.gson.JsonObject;

public class CommonParams {
    public static JsonObject buildCommonParams(){
        BaseApplication application = BaseApplication.getInstance();

        JsonObject params = new JsonObject();
        params.addProperty("pvs", 2);
        params.addProperty("plf", "android");
        // Until the background lookup in AppInfoUtils finishes, this is its fixed placeholder
        // text, so early requests carry that instead of an id.
        params.addProperty("gid", AppInfoUtils.getGoogleAdId(application));

        params.addProperty("aid", DeviceUtils.getAndroidId(application));
        params.addProperty("cmd", DeviceUtils.getDeviceModel());
        params.addProperty("syc", DeviceUtils.getSystemVersion());
        params.addProperty("lan", DeviceUtils.getLanguage());
        // getCountry must not return null, since toUpperCase is called on its result directly.
        params.addProperty("cuo", DeviceUtils.getCountry(application).toUpperCase());
        params.addProperty("tiz", DeviceUtils.getTimeZone());
        params.addProperty("clt", DateUtils.getCurrentTime());
        params.addProperty("cpn", AppInfoUtils.getPackageName(application));
        params.addProperty("cvc", AppInfoUtils.getVersionCode(application));
        params.addProperty("cvn", AppInfoUtils.getVersionName(application));

        // Either source may be empty when nothing has been recorded for it.
        params.addProperty("uts", AppInfoUtils.getAfMediaSource());
        params.addProperty("uts_k", AppInfoUtils.getKochavaMediaSource());

        return params;
    }
}
