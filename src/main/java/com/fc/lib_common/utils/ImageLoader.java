package com.fc.lib_common.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Helpers for views drawn under the translucent status bar, and for pager indicators.
 */
public class ImageLoader {

    /**
     * Moves the icon below the status bar by its top margin.
     */
    public static void loadIcon(Activity activity, ImageView icon) {
        ViewGroup.LayoutParams params = icon.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).topMargin += getStatusBarHeight(activity);
            icon.setLayoutParams(params);
        }
    }

    /**
     * Moves the view's content below the status bar by its top padding.
     */
    public static void applyStatusBarPadding(Activity activity, View view) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight(activity),
                view.getPaddingRight(), view.getPaddingBottom());
    }

    /**
     * Shows the indicator as the current one, as the pager does when a page is selected.
     */
    public static void load(Context context, ImageView indicator) {
        indicator.setAlpha(1f);
    }

    private static int getStatusBarHeight(Activity activity) {
        if (ScreenUtils.statusBarHeight < 0) {
            ScreenUtils.init(activity);
        }
        return Math.max(ScreenUtils.statusBarHeight, 0);
    }
}
