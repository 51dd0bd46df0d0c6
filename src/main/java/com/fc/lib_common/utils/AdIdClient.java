package com.fc.lib_common.utils;

import android.content.Context;

/**
 * The advertising id. It comes from Google Play services, which this build does not carry, so no
 * id is ever available: getAdInfo answers null, which AppInfoUtils treats as "no id".
 */
public class AdIdClient {

    public static Info getAdInfo(Context context) {
        return null;
    }

    public static class Info {
        private final String id;

        public Info(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
