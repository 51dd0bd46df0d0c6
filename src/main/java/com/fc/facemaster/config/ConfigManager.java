/*
 * Keeps the subscription config fetched from the API and answers feature and content queries from
 * it. fetchConfig subscribes on the io scheduler, stores the result, and then asks
 * SubscribeVideoManager to sync its download tasks. Until a config arrives, the getters return
 * defaults: 0 for page ids, false for switches, null for lists and text, and a fixed store link
 * for sharing.
 */
package com.fc.facemaster.config;

import android.text.TextUtils;

import com.fc.facemaster.api.ApiClient;
import com.fc.facemaster.api.bean.SubscribeConfig;
import com.fc.facemaster.api.bean.VideoItem;
import com.fc.facemaster.api.request.ApiRequest;
import com.fc.facemaster.api.result.ConfigResult;
import com.fc.facemaster.module.subscribe.SubscribeVideoManager;

import io.reactivex.functions.Consumer;

import java.util.List;

public class ConfigManager {
    private SubscribeConfig config;

    /**
     * The holder class creates the single instance lazily and thread-safely, through ordinary
     * class initialization on first getInstance.
     */
    private static class ConfigManagerHolder {
        private static final ConfigManager instance = new ConfigManager();
    }

    public static ConfigManager getInstance() {
        return ConfigManagerHolder.instance;
    }

    public void fetchConfig() {
        ApiClient.getInstance().getConfigInfo(new ApiRequest())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new Consumer<ConfigResult>() {
                    @Override
                    public void accept(ConfigResult configResult) throws Exception {
                        // A null result leaves any previously stored config in place.
                        if (configResult != null) {
                            config = configResult.config;
                            SubscribeVideoManager.getInstance().syncDownloadTasks();
                        }
                    }
                });
    }

    public int getSubPageId() {
        return config == null ? 0 : config.subPageId;
    }

    public int getCrownSubPageId() {
        return config == null ? 0 : config.crownSubPageId;
    }

    public boolean isTrialEnabled() {
        // The switches count as on only when the field is exactly 1. Any other value, or no
        // config, reads as off.
        return config != null && config.noSubSw == 1;
    }

    public boolean isShareEnabled() {
        return config != null && config.gaScSw == 1;
    }

    /**
     * 获取分享url
     */
    public String getShareUrl() {
        String target = config != null ? config.shareLink : null;
        // The fallback is used when there is no config or the configured link is empty. The
        // referrer is already percent-encoded, so it stays a single query parameter.
        if (TextUtils.isEmpty(target)) {
            String referrer = "utm_source%3Dshare%26utm_medium%3Dwhatsapp";
            target = "https://play.google.com/store/apps/details?id=com.fc.facemaster&referrer=" + referrer;
        }
        return target;
    }

    public List<VideoItem> getTemplates() {
        return config == null ? null : config.videoList;
    }

    public String getFooterText() {
        return config == null ? null :config.rateTitle;
    }

}
