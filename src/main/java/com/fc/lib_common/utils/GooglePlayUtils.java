package com.fc.lib_common.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class GooglePlayUtils {
    private static final String PLAY_STORE_PACKAGE = "com.android.vending";

    /**
     * Opens this app's store page, in the Play Store app when it is installed and in a browser
     * otherwise. With forResult the page is started for request code 101, which the host
     * activity's onActivityResult passes to RatingManager.
     */
    public static void openStorePage(Activity activity, boolean forResult) {
        String packageName = activity.getPackageName();
        Intent intent;
        if (AppInfoUtils.isPackageInstalled(activity, PLAY_STORE_PACKAGE)) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            intent.setPackage(PLAY_STORE_PACKAGE);
        } else {
            intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
        }
        if (forResult) {
            activity.startActivityForResult(intent, 101);
        } else {
            activity.startActivity(intent);
        }
    }
}
