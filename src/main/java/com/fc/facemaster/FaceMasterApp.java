/*
 * Application subclass whose startup work runs only in the process named com.fc.facemaster; other
 * processes just run the base onCreate. In that process it records startTime and turns off debug
 * logging. It then sets up crash reporting, a global RxJava error handler, subscriptions, two
 * attribution SDKs, an hourly alarm and first-launch stats before starting preloads. The
 * attribution listeners fire later, report milliseconds elapsed since startTime, and each may post
 * the same EventMessage.
 */
package com.fc.facemaster;

import android.content.Context;
import android.os.Build;
import android.os.StrictMode;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.crashlytics.android.Crashlytics;
import com.fc.app.AppConfig;
import com.fc.app.AppInitializer;
import com.fc.facemaster.api.bean.stat.StatEvent;
import com.fc.facemaster.config.ConfigManager;
import com.fc.facemaster.user.UserInfoManager;
import com.fc.facemaster.module.horoscope.HoroscopeManager;
import com.fc.facemaster.module.subscribe.SubscribeManager;
import com.fc.facemaster.receiver.NotificationReceiver;
import com.fc.facemaster.stat.StatUploader;
import com.fc.facemaster.utils.AlarmScheduler;
import com.fc.lib_common.base.BaseApplication;
import com.fc.lib_common.eventbus.EventBusUtils;
import com.fc.lib_common.eventbus.EventMessage;
import com.fc.lib_common.utils.AppInfoUtils;
import com.fc.lib_common.utils.DeviceUtils;
import com.fc.lib_common.utils.LogUtil;
import com.fc.lib_common.utils.PreferenceHelper;
import com.fc.lib_common.utils.ScreenUtils;
import com.kochava.base.AttributionUpdateListener;
import com.kochava.base.Tracker;
import com.liulishuo.filedownloader.FileDownloader;

import io.fabric.sdk.android.Fabric;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.Map;

public class FaceMasterApp extends BaseApplication {
    public boolean exitedFromMain;
    /**
     * Wall-clock time in milliseconds when main-process startup began; the attribution callbacks
     * subtract it from the current time, so it must be set before initAppsFlyer and initKochava
     * register them.
     */
    private long startTime;

    /**
     * Casts the instance kept by BaseApplication, so it throws ClassCastException if that instance
     * is not a FaceMasterApp.
     */
    public static FaceMasterApp getApp() {
        return (FaceMasterApp) instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Each process of the app creates its own Application, so this check limits all SDK setup
        // and stat reporting to the process whose name equals the package name.
        if (isMainProcess(this)) {
            startTime = System.currentTimeMillis();
            // Runs before the SDK setup below, so LogUtil.debug is already false when initKochava
            // reads it and when the listeners check it.
            disableLogging();

            ScreenUtils.init(getApplicationContext());

            initCrashReporting();
            initRxErrorHandler();
            initAppConfig();

            SubscribeManager.getInstance().init(this);

            enableStrictMode();

            initAppsFlyer();
            initKochava();

            scheduleTimedTask();

            trackFirstLaunch();

            initFileDownloader();
            warmUpModules();

            startBackgroundTasks();
        }
    }

    public static boolean isMainProcess(Context context) {
        // Any other process name, including null, gives false because equals is called on the
        // literal.
        return "com.fc.facemaster".equals(DeviceUtils.getProcessName(context));
    }

    private void disableLogging() {
        LogUtil.setDebug(false);
    }

    private void scheduleTimedTask() {
        // The interval is 60 * 60 * 1000 = 3,600,000 ms, one hour.
        AlarmScheduler.getInstance().scheduleAlarm(999, 60 * 60 * 1000L);
        NotificationReceiver.scheduleMorning();
    }

    private void initCrashReporting() {
        Fabric.with(this, new Crashlytics());
    }

    // Replaces the VM policy with an empty one, so no VM violations are detected.
    private void enableStrictMode() {
        if (Build.VERSION.SDK_INT >= 24) {
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        }
    }

    private void initRxErrorHandler() {
        // Installed globally so that Rx errors with no other destination are logged instead of
        // going to the thread's uncaught-exception handler.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                LogUtil.logError("RxJava", e, "RX error handler");
            }
        });
    }

    private void initAppConfig() {
        AppInitializer.initialize(this, new AppConfig.Builder().build());
    }

    private void initAppsFlyer() {
        // Only two of the four callbacks act: install conversion data drives the media source and
        // first-launch stat, and app-open attribution is only logged in debug.
        AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
            @Override
            public void onInstallConversionDataLoaded(Map<String, String> datamap) {
                if (LogUtil.debug) {
                    LogUtil.log("appsflyer", "onInstallConversionDataLoaded", datamap);
                }

                if (datamap != null) {
                    String mediaSource = datamap.get("media_source");
                    String isFirstLaunch = datamap.get("is_first_launch");

                    // TextUtils.isEmpty treats both null and an empty string as missing, so only a
                    // non-empty media source is stored and announced on the event bus.
                    if (!TextUtils.isEmpty(mediaSource)) {
                        AppInfoUtils.setAfMediaSource(mediaSource);
                        EventBusUtils.post(new EventMessage(9));
                    }

                    // Comparing against Boolean.TRUE.toString(), the literal true, is
                    // case-sensitive and null-safe; any other value, such as a missing key, skips
                    // the report.
                    if (Boolean.TRUE.toString().equals(isFirstLaunch)) {
                        // Elapsed time since startup as a decimal string; a callback 2,500 ms
                        // after startTime reports 2500.
                        String elapsedMs = String.valueOf(System.currentTimeMillis() - startTime);
                        StatUploader.reportUserStat(new StatEvent()
                                .withOpCode("u1000")
                                .withOpOption(datamap.toString())
                                .withPageStat(elapsedMs));
                    }
                }
            }

            @Override
            public void onInstallConversionFailure(String errorMessage) {

            }

            @Override
            public void onAppOpenAttribution(Map<String, String> datamap) {
                if (LogUtil.debug) {
                    LogUtil.log("appsflyer", "onAppOpenAttribution", datamap);
                }
            }

            @Override
            public void onAttributionFailure(String errorMessage) {

            }
        };

        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", conversionListener, getApplicationContext());
        AppsFlyerLib.getInstance().startTracking(this);
    }

    private void initKochava() {
        // Because disableLogging ran first, LogUtil.debug is false here and the log level passed
        // is 3, not 5.
        Tracker.configure(new Tracker.Configuration(getApplicationContext())
                //Add the Kochava App GUID from your account setup
                .setAppGuid("YOUR_KOCHAVA_APP_GUID")

                .setAttributionUpdateListener(new AttributionUpdateListener() {
                    @Override
                    public void onAttributionUpdated(String attribution) {
                        if (LogUtil.debug) {
                            LogUtil.log("Kochava", "onAttributionUpdated" + attribution);
                        }

                        // Unlike the AppsFlyer path, every attribution update is reported, with no
                        // first-launch check and no null check on the attribution string.
                        String elapsedMs = String.valueOf(System.currentTimeMillis() - startTime);
                        StatUploader.reportUserStat(new StatEvent()
                                .withOpCode("kochava_install_referrer")
                                .withOpOption(attribution)
                                .withPageStat(elapsedMs));

                        // The event is posted only when parseKochavaMediaSource returns true, so
                        // both listeners can post the same event message.
                        if (AppInfoUtils.parseKochavaMediaSource(attribution)) {
                            EventBusUtils.post(new EventMessage(9));
                        }
                    }
                })

                .setLogLevel(LogUtil.debug ? 5 : 3));
    }

    private void trackFirstLaunch() {
        PreferenceHelper preferenceHelper = PreferenceHelper.get("common");
        // A missing key reads as true, so the first run that finds no stored flag reports the
        // first-launch scene.
        boolean firstLaunch = preferenceHelper.getBoolean("key_app_first_launch", true);

        String scene = firstLaunch ? "scene_launch_app_first" : "scene_launch_app_not_first";
        StatUploader.reportOptStat(new StatEvent().withOpCode(scene));

        // The flag is written only after reporting, so every later launch reports
        // scene_launch_app_not_first.
        if (firstLaunch) {
            preferenceHelper.putBoolean("key_app_first_launch", false);
        }
    }

    private void warmUpModules() {
        ConfigManager.getInstance().fetchConfig();
        HoroscopeManager.getInstance().loadDailyPreview();
    }

    private void initFileDownloader() {
        FileDownloader.setup(this);
    }

    private void startBackgroundTasks() {
        UserInfoManager.getInstance().fetchUserInfo();
    }
}
