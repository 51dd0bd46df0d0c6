// Stand-in for the AppsFlyer SDK (not served): records what the app gives it and sends nothing.
package com.appsflyer;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    /** Events tracked so far, as "name: values". */
    public final List<String> trackedEvents = new ArrayList<>();
    private AppsFlyerConversionListener conversionListener;
    private boolean tracking;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        conversionListener = listener;
        Log.i("AppsFlyerLib", "init " + devKey);
        return this;
    }

    public void startTracking(Application application) {
        tracking = true;
    }

    public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
        trackedEvents.add(eventName + ": " + eventValues);
        Log.i("AppsFlyerLib", "trackEvent " + eventName + " " + eventValues + (tracking ? "" : " (not started)"));
    }
}
