/*
 * Builds a Retrofit instance whose OkHttp client sends every call through SignInterceptor, returns
 * RxJava 2 types and parses bodies with Gson. The appId becomes the interceptor's app key, and
 * secretKey is what it decrypts responses with.
 */
package com.fc.lib_common.network;

import com.fc.lib_common.network.interceptor.SignInterceptor;
import com.fc.lib_common.utils.LogUtil;

import java.util.concurrent.TimeUnit;

import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.OkHttpClient;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitProvider {

    public static Retrofit createRetrofit(String baseUrl, String appId, String secretKey, String logTag){
        return new Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(createHttpClient(appId, secretKey, logTag))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build();
    }

    private static OkHttpClient createHttpClient(String appId, String secretKey, String logTag){
        OkHttpClient.Builder result = new OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(new SignInterceptor(appId, secretKey, logTag));

        // The body logger is added after the signing interceptor. In debug builds it therefore
        // logs the form-encoded request the interceptor produced and the raw response before it is
        // decrypted.
        if(LogUtil.debug){
            result.addInterceptor(new HttpLoggingInterceptor()
                .setLevel(HttpLoggingInterceptor.Level.BODY));
        }

        return result.build();
    }
}
