package com.fc.lib_common.network.params;

import com.fc.lib_common.base.BaseApplication;
import com.fc.lib_common.utils.AppInfoUtils;
import com.fc.lib_common.utils.DateUtils2;
import com.fc.lib_common.utils.DeviceUtils;
import com.google.gson.m;

public class CommonParams {
    public static m buildCommonParams(){
        BaseApplication application = BaseApplication.getInstance();

        m params = new m();
        params.a("pvs", 2);
        params.a("plf", "android");
        params.a("gid", AppInfoUtils.getGoogleAdId(application));

        params.a("aid", DeviceUtils.getAndroidId(application));
        params.a("cmd", DeviceUtils.getDeviceModel());
        params.a("syc", DeviceUtils.getSystemVersion());
        params.a("lan", DeviceUtils.getLanguage());
        params.a("cuo", DeviceUtils.getCountry(application).toUpperCase());
        params.a("tiz", DeviceUtils.getTimeZone());
        params.a("clt", DateUtils2.getCurrentTime());
        params.a("cpn", AppInfoUtils.getPackageName(application));
        params.a("cvc", AppInfoUtils.getVersionCode(application));
        params.a("cvn", AppInfoUtils.getVersionName(application));

        params.a("uts", AppInfoUtils.getAfMediaSource());
        params.a("uts_k", AppInfoUtils.getKochavaMediaSource());

        return params;
    }
}
