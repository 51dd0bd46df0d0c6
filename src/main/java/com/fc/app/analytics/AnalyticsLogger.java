/*
 * Forwards a named event and its parameter bundle to Firebase Analytics, fetching the instance for
 * the given context on every call.
 */
package com.fc.app.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsLogger {
    public static void logEvent(Context context, String event, Bundle params){
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        //写Firebase数据
        firebaseAnalytics.logEvent(event, params);
    }
}
