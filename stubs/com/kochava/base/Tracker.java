// Stand-in for the Kochava tracker (not served): keeps the configuration it is given and sends nothing.
package com.kochava.base;

import android.content.Context;
import android.util.Log;

public class Tracker {
    private static Configuration configuration;

    public static void configure(Configuration config) {
        configuration = config;
        Log.i("Tracker", "configure " + config.appGuid + ", log level " + config.logLevel);
    }

    public static class Configuration {
        final Context context;
        String appGuid;
        /**
         * Never called here, so, unlike in the Kochava SDK, no attribution update ever arrives.
         */
        AttributionUpdateListener attributionUpdateListener;
        int logLevel;

        public Configuration(Context context) {
            this.context = context;
        }

        public Configuration setAppGuid(String appGuid) {
            this.appGuid = appGuid;
            return this;
        }

        public Configuration setAttributionUpdateListener(AttributionUpdateListener listener) {
            this.attributionUpdateListener = listener;
            return this;
        }

        public Configuration setLogLevel(int logLevel) {
            this.logLevel = logLevel;
            return this;
        }
    }
}
