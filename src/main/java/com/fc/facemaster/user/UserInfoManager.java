/*
 * Caches a user flag fetched from the API and answers VIP checks. fetchUserInfo subscribes on the
 * io scheduler and stores any non-null result. Until that result arrives, isVip depends only on
 * the local unlock state. The instance is created lazily by getInstance with double-checked
 * locking.
 */
package com.fc.facemaster.user;

import com.fc.facemaster.api.ApiClient;
import com.fc.facemaster.api.bean.NatFlag;
import com.fc.facemaster.api.request.ApiRequest;
import com.fc.lib_common.utils.AppInfoUtils;

import io.reactivex.functions.Consumer;

public class UserInfoManager {
    private static UserInfoManager instance;

    private NatFlag userInfo;

    private UserInfoManager(){}

    public void fetchUserInfo() {
        ApiClient.getInstance().getUserInfo(new ApiRequest())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new Consumer<NatFlag>() {
                    @Override
                    public void accept(NatFlag natFlag) throws Exception {
                        // A null response keeps the previously stored flag.
                        if (natFlag != null) {
                            userInfo = natFlag;
                        }
                    }
                });
    }

    public static UserInfoManager getInstance() {
        if (instance == null) {
            synchronized (UserInfoManager.class) {
                if (instance == null) {
                    instance = new UserInfoManager();
                }
            }
        }
        return instance;
    }

    public boolean isVip() {
        // Either source is enough: a local unlock, or a fetched flag whose isNotNat is true.
        return AppInfoUtils.isVipUnlocked() || (userInfo != null && userInfo.isNotNat()) ;
    }
}
