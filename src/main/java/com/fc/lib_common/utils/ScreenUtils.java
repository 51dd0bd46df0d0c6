/*
 * Caches display metrics, screen sizes, touch slop and status bar height in static fields that
 * init fills from a Context. init reads the metrics and the size visible to the app, then the full
 * physical size via reflection. It then derives the nav bar gaps and orientation through
 * updateDiffs, and finally measures the status bar height once. Until init runs, fields hold their
 * defaults, such as density 1 and touch slop 15.
 */
package com.fc.lib_common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * <b>屏幕工具</b>
 */
public class ScreenUtils {

    /**
     * Defaults to 1 so dp2px returns the dp value unchanged if called before init.
     */
    public static float density = 1;
    public static float scaledDensity;
    public static int densityDpi;
    /**
     * -1 marks the height as not yet measured; init only measures it while it is negative, so
     * later init calls keep the first result.
     */
    public static int statusBarHeight = -1;
    public static int screenWidth;
    public static int screenHeight;
    public static int touchSlop = 15;
    public static int orientation;

    private static int realWidth;
    private static int realHeight;

    private static int navBarWidth;
    private static int navBarHeight;

    public static int dp2px(float dp) {

        // Adding 0.5 before truncating rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5 =
        // 28 px.
        return (int) (dp * density + 0.5f);

    }

    @SuppressLint("NewApi")
    public static void init(Context context) {
        if (context == null || context.getResources() == null) {
            return;
        }

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        density = displayMetrics.density;
        scaledDensity = displayMetrics.scaledDensity;
        densityDpi = displayMetrics.densityDpi;

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = windowManager.getDefaultDisplay();
        if (DeviceUtils.hasGetSizeApi) {
            defaultDisplay.getSize(displaySize);
            screenWidth = displaySize.x;
            screenHeight = displaySize.y;
        } else {
            screenWidth = defaultDisplay.getWidth();
            screenHeight = defaultDisplay.getHeight();
        }
        // Reads the full physical size by reflection; on any failure the real size is set to the
        // app size, so both nav bar gaps become zero.
        try {
            Class<?> cls = Class.forName("android.view.Display");
            Point point = new Point();
            Method method = cls.getMethod("getRealSize", Point.class);
            method.invoke(defaultDisplay, point);
            realWidth = point.x;
            realHeight = point.y;
        } catch (Throwable ignored) {
            realWidth = screenWidth;
            realHeight = screenHeight;
        }
        try {
            ViewConfiguration conf = ViewConfiguration.get(context);
            if (conf != null) {
                touchSlop = conf.getScaledTouchSlop();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Must run after both the real and app-visible sizes are set, since it subtracts them.
        updateDiffs(context);

        if (statusBarHeight < 0) {
            initStatusBarHeight(context);
        }
    }

    private static void initStatusBarHeight(Context context) {
        Field field = null;
        Object object = null;
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            object = clazz.newInstance();
            if (DeviceUtils.isLargeStatusBar()) {
                try {
                    field = clazz.getField("status_bar_height_large");
                } catch (Throwable ignored) {
                    ignored.printStackTrace();
                }
            }
            if (field == null) {
                field = clazz.getField("status_bar_height");
            }
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
        if (field != null && object != null) {
            try {
                // The static field holds a resource id, which is resolved to pixels through the
                // app's resources.
                int rId = Integer.parseInt(field.get(object).toString());
                statusBarHeight = context.getResources().getDimensionPixelSize(rId);
            } catch (Throwable ignored) {
                ignored.printStackTrace();
            }
        }
        // With a notch, a height above 25 dp becomes 0; otherwise a missing height or one above 50
        // dp falls back to 25 dp.
        if (DeviceUtils.hasNotch(context) && statusBarHeight > dp2px(25)) {
            statusBarHeight = 0;
        } else if (statusBarHeight <= 0 || statusBarHeight > dp2px(50)) {
            statusBarHeight = ScreenUtils.dp2px(25);
        }
    }

    public static void updateDiffs(Context context) {
        // Each gap is real minus visible size, e.g. a real height of 1920 and a visible height of
        // 1794 give a 126 px gap.
        navBarWidth = realWidth - screenWidth;
        navBarHeight = realHeight - screenHeight;

        orientation = getOrientation();
    }

    public static int getOrientation() {
        // Uses the physical size, so the result matches the device's full display rather than the
        // app area.
        return (realWidth > realHeight) ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
    }

    public static int getScreenHeight() {
        // Returns the full physical height when DeviceUtils.hasNavBar is set, else the height
        // visible to the app.
        if (DeviceUtils.hasNavBar) {
            return realHeight;
        }
        return screenHeight;
    }

    // reused, not thread-safe
    private static Point displaySize = new Point();
    private static Class displayClass;
    private static Method getSizeMethod;
    private static Method getRealSizeMethod;
}
