/*
 * Static helpers answering questions about the device from Android system services,
 * Settings.Secure, Build fields and the default Locale and TimeZone. Only the two flags are kept,
 * computed once when the class loads. Several getters return null or fall back to another source
 * when a service or value is absent.
 */
package com.fc.lib_common.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;

import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * <b>设备信息</b>
 */
public class DeviceUtils {
    /**
     * True from API 13 on, fixed at class load.
     */
    public static boolean hasGetSizeApi = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2;
    // Without hardware back and home keys the system draws a navigation bar.
    public static boolean hasNavBar = !KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK)
            && !KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_HOME);

    /**
     * Scans the running processes for this process's pid. Returns null when the list is null or
     * holds no match.
     */
    public static String getProcessName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        }
        return null;
    }

    /**
     * getAid and getDeviceId both return this value unchanged.
     */
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getAid(Context context) {
        return getAndroidId(context);
    }

    // The app holds no phone permission, so the android id is the device's id.
    public static String getDeviceId(Context context) {
        return getAndroidId(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network counts as offline, and a network only
        // counts once it is connected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * The SIM's country code (lower case), else the locale's.
     */
    public static String getCountry(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String country = manager == null ? null : manager.getSimCountryIso();
        // An absent telephony service or an empty SIM code falls back to the locale's country,
        // which Locale gives in upper case, such as US.
        return TextUtils.isEmpty(country) ? Locale.getDefault().getCountry() : country;
    }

    public static String getTimeZone() {
        return TimeZone.getDefault().getID();
    }

    /**
     * Honeycomb tablets draw a taller system bar.
     */
    public static boolean isLargeStatusBar() {
        // True only for API 11 to 13.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    public static boolean hasNotch(Context context) {
        Resources resources = context.getResources();
        // Looks up the framework's cutout config string by name at run time. An id of 0 means no
        // such resource exists.
        int id = resources.getIdentifier("config_mainBuiltInDisplayCutout", "string", "android");
        // A notch counts only when the resource exists and its string is non-empty.
        return id > 0 && !TextUtils.isEmpty(resources.getString(id));
    }
}
