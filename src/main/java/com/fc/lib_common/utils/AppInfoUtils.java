/*
 * Static helpers for app and device identity, used mainly by CommonParams: package name and
 * version, the advertising id, and two media-source strings. Media sources are kept in memory and
 * written through to the media_source preference store, so getters fall back to preferences when
 * the memory value is empty, for example after a restart. The advertising id is looked up once on
 * a background thread and cached. An email intent helper and an installed-package check are also
 * provided.
 */
package com.fc.lib_common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppInfoUtils {
    /**
     * volatile because the lookup thread writes it while request threads read it.
     */
    private static volatile String googleAdId;
    /**
     * Read and set only inside the synchronized getGoogleAdId and never cleared, so only one
     * lookup thread is ever started per process.
     */
    private static boolean adIdRequested;

    private static String afMediaSource;

    private static String kochavaMediaSource;

    // A local unlock; nothing in the app sets it.
    private static boolean vipUnlocked;

    public static String getAfMediaSource() {
        // The memory value is used first; an empty one falls back to the stored af entry.
        return TextUtils.isEmpty(afMediaSource) ? PreferenceHelper.getPreferences("media_source").getString("af") : afMediaSource;
    }

    /**
     * Writes through to preferences so the getter's fallback finds the value in later processes.
     */
    public static void setAfMediaSource(String mediaSource) {
        afMediaSource = mediaSource;
        PreferenceHelper.getPreferences("media_source").put("af", mediaSource);
    }

    public static String getKochavaMediaSource() {
        return TextUtils.isEmpty(kochavaMediaSource) ? PreferenceHelper.getPreferences("media_source").getString("kochava") : kochavaMediaSource;
    }

    /**
     * Finds the first "install_matched_by":"..." pair in a raw response with a lazy regex, stores
     * its value in memory and preferences, and returns true. For "install_matched_by":"abc",
     * group(0) is the whole pair; removing the prefix and quotes leaves abc.
     */
    public static boolean parseKochavaMediaSource(String response) {
        boolean result = false;
        String mediaSource = "";
        if (!TextUtils.isEmpty(response)) {
            String key = "\"install_matched_by\":\"";
            key += "(.*?)";
            key += "\"";

            Pattern pattern = Pattern.compile(key);
            Matcher matcher = pattern.matcher(response);
            // The loop breaks after the first match, so it acts as a single find.
            while (matcher.find()) {
                mediaSource = matcher.group(0);
                break;
            }

            // A match with an empty value still passes here, since the group includes the key. It
            // returns true and stores an empty string, which hasMediaSource counts as absent.
            if (!TextUtils.isEmpty(mediaSource)) {
                result = true;
                mediaSource = mediaSource.replaceAll("\"install_matched_by\":\"", "");
                mediaSource = mediaSource.replaceAll("\"", "");

                kochavaMediaSource = mediaSource;
                PreferenceHelper.getPreferences("media_source").put("kochava", kochavaMediaSource);
            }
        }

        return result;
    }

    public static boolean isVipUnlocked() {
        return vipUnlocked;
    }

    /**
     * True when at least one of the two sources, from memory or preferences, is non-empty.
     */
    public static boolean hasMediaSource() {
        return !(TextUtils.isEmpty(getAfMediaSource()) && TextUtils.isEmpty(getKochavaMediaSource()));
    }

    // The id is fetched once on a background thread; a placeholder is returned until it is known.
    public static synchronized String getGoogleAdId(Context context) {
        if(!TextUtils.isEmpty(googleAdId)) return googleAdId;

        if(!adIdRequested){
            adIdRequested = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    googleAdId = fetchGoogleAdId(context);
                    LogUtil.log("AppUtils", "getGoogleAdId", googleAdId);
                }
            }, "getGoogleAdId").start();
        }
        return "UNABLE-TO-RETRIEVE";
    }

    /**
     * Any failure, including an Error, is printed and yields null.
     */
    private static String fetchGoogleAdId(Context context) {
        String adId = null;
        AdIdClient.Info adInfo = null;
        try {
            adInfo = AdIdClient.getAdInfo(context);
        }
        catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (adInfo != null) {
            adId = adInfo.getId();
        }

        return adId;
    }

    /**
     * The chosen app's result returns to the activity's onActivityResult with requestCode.
     */
    public static void sendEmail(Activity activity, String[] receiver, String subject, String body, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setType("plain/text");
        intent.putExtra(Intent.EXTRA_EMAIL, receiver);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);

        activity.startActivityForResult(intent, requestCode);
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * Returns a fixed text when the package lookup fails.
     */
    public static String getVersionName(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "unknow version name";
    }

    /**
     * Returns 0 when the package lookup fails.
     */
    public static int getVersionCode(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Null arguments give false, and any exception from the lookup, not only a missing package, is
     * treated as not installed.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        if (context == null || packageName == null) {
            return false;
        }
        boolean found = true;
        try {
            context.getPackageManager()
                    .getPackageInfo(packageName, PackageManager.GET_SHARED_LIBRARY_FILES);
        } catch (final Exception e) {
            found = false;
        }
        return found;
    }
}
