/*
 * Thin wrapper over SharedPreferences. Each factory call opens the named private file on the
 * application instance, and each put writes through apply. getInstance, get and getPreferences are
 * the same factory, and a wrapper holds nothing beyond its preferences object.
 */
package com.fc.lib_common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.fc.lib_common.base.BaseApplication;

/**
 * <b>SharedPreferences 工具</b>
 * One preferences file per name, opened on the application context.
 */
public class PreferenceHelper {
    private final SharedPreferences preferences;

    private PreferenceHelper(String name) {
        // Opened on the application rather than an activity, so a helper does not tie itself to
        // any one screen.
        preferences = BaseApplication.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static PreferenceHelper getInstance(String name) {
        // A new wrapper on each call. Android hands back the same SharedPreferences object for a
        // given name, so separate wrappers see each other's writes.
        return new PreferenceHelper(name);
    }

    public static PreferenceHelper get(String name) {
        return getInstance(name);
    }

    public static PreferenceHelper getPreferences(String name) {
        return getInstance(name);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // sees the value.
        preferences.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public String getString(String key) {
        // A missing key reads as an empty string rather than null.
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void put(String key, String value) {
        putString(key, value);
    }
}
