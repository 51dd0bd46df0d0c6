package com.fc.lib_common.network;

import com.fc.lib_common.network.interceptor.SignInterceptor;
import com.fc.lib_common.utils.LogUtil;

import java.util.concurrent.TimeUnit;

import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.x;

import retrofit2.adapter.rxjava2.g;
import retrofit2.m;

public class RetrofitProvider {

    public static m createRetrofit(String baseUrl, String appId, String secretKey, String logTag){
        return new m.a()
            .a(baseUrl)
            .a(createHttpClient(appId, secretKey, logTag))
            .a(g.a())
            .a(retrofit2.a.a.a.a())
            .a();
    }

    private static x createHttpClient(String appId, String secretKey, String logTag){
        x.a result = new x.a()
            .a(60, TimeUnit.SECONDS)
            .b(60, TimeUnit.SECONDS)
            .c(60, TimeUnit.SECONDS)
            .a(new SignInterceptor(appId, secretKey, logTag));

        if(LogUtil.enabled){
            result.a(new HttpLoggingInterceptor()
                .a(HttpLoggingInterceptor.Level.BODY));
        }

        return result.a();
    }
}
