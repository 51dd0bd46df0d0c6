package com.fc.lib_common.network.interceptor;

import com.fc.lib_common.network.params.CommonParams;
import com.fc.lib_common.network.sign.RequestSigner;
import com.fc.lib_common.network.exception.ApiException;
import com.fc.lib_common.network.response.ResponseStatus;
import com.fc.lib_common.utils.CompressUtils;
import com.fc.lib_common.utils.GsonUtils;
import com.fc.lib_common.utils.LogUtil;
import com.fc.lib_common.utils.XorCrypto;
import com.google.gson.k;
import com.google.gson.m;
import com.google.gson.n;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.aa;
import okhttp3.ab;
import okhttp3.ac;
import okhttp3.q;
import okhttp3.u;
import okhttp3.v;
import okhttp3.z;

import okio.c;

public class SignInterceptor implements u {
    private static final v FORM_MEDIA_TYPE = v.b("application/x-www-form-urlencoded; charset=UTF-8");
    private static final Charset UTF8_CHARSET = Charset.forName("UTF-8");

    private final String appKey;
    private final String secretKey;
    private AtomicInteger requestCounter = new AtomicInteger(0);
    private final String logTag;

    public SignInterceptor(String appKey, String secretKey,String logTag) {
        this.appKey = appKey;
        this.secretKey=secretKey;
        this.logTag = logTag;
    }

    @Override
    public ab a(u.a chain) throws IOException {
        String currentRequestCode = String.format("【%d】", requestCounter.incrementAndGet());

        String authString = RequestSigner.sign(appKey);

        // Request customization: add request headers
        z originalRequest = chain.a();

        z.a requestBuilder = originalRequest.e();
        n parser = new n();

        q body = null;
        k body_json = null;
        String originalBodyString = null;

        //记录请求耗时
        long requestTime=System.nanoTime();

        if (originalRequest.b().equals("POST")) {
            body_json = parser.a(bodyToString(originalRequest.d()));

            // Encrypt request
            m bodyObj = new m();
            bodyObj.a("phead", CommonParams.buildCommonParams());
            bodyObj.a("info", body_json);
            originalBodyString = bodyObj.toString();

            if (LogUtil.enabled) {
                LogUtil.debug(logTag, "=====Request===== " + currentRequestCode + originalRequest.a());
                LogUtil.debug(logTag, originalBodyString);
            }

            String encryptedString = encrypt(originalBodyString, authString);

            // Create a new request using the encrypted request string using a form
            q.a formBuilder = new q.a();
            formBuilder.a("data", encryptedString);
            body = formBuilder.a();

            // Set the request body to the request builder
            requestBuilder.a(aa.a(FORM_MEDIA_TYPE, bodyToString(body)));
        }

        //补原始请求头
        requestBuilder.b("AS",authString);

        ab originalResponse = chain.a(requestBuilder.a());

        // Calculate request time duration
        String requestDuration = String.format("%sms", (System.nanoTime() - requestTime) / 1e6);

        // Extract response status object
        m originalResponseObj = parser.a(originalResponse.g().e()).k();

        //API请求状态记录
        ResponseStatus resStatus = null;
        k resStatus_json = originalResponseObj.a("res_status");
        if (resStatus_json != null)
            resStatus = GsonUtils.fromJson(resStatus_json.k().toString(), ResponseStatus.class);

        if (resStatus == null || !resStatus.isOK()) {
            if (LogUtil.enabled) {
                LogUtil.error(logTag, "=====Response===== error", currentRequestCode, requestDuration, resStatus == null ? 0 : resStatus.getRpc(), resStatus == null ? "null" : resStatus.getRpm());
            }
            throw new ApiException(resStatus == null ? 0 : resStatus.getRpc(), resStatus == null ? "null" : resStatus.getRpm());
        }

        //解密
        String resultString = decrypt(originalResponseObj.a("res_content").b(), secretKey);

        m resultObj = parser.a(resultString).k();
        if (body_json != null) {
            resultObj.a("req_info", body_json.toString());
        }
        resultObj.a("res_status", resStatus_json);

        resultString = resultObj.toString();
        if (LogUtil.enabled) {
            LogUtil.debug(logTag, "=====Response===== result " + currentRequestCode  + requestDuration);
            LogUtil.debug(logTag, resultString);
        }

        ac newBody = ac.a(originalResponse.g().a(), resultString);
        return originalResponse.h()
            .a(newBody)
            .a();
    }

    private String encrypt(String rawText, String authKey) throws IOException {
        byte[] compressedData = CompressUtils.compress(XorCrypto.encrypt(rawText, authKey).getBytes(UTF8_CHARSET));
        return new String(compressedData, "ISO-8859-1");
    }

    private String decrypt(String cipherText, String authKey) throws IOException {
        byte[] decompressedData = CompressUtils.decompress(cipherText.getBytes("ISO-8859-1"));
        return XorCrypto.decrypt(new String(decompressedData, UTF8_CHARSET), authKey);
    }

    private static String bodyToString(final aa request) {
        try {
            c buffer = new c();
            if (request != null)
                request.a(buffer);
            else return "";
            return buffer.p();
        } catch (final IOException e) {
            return "did not work";
        }
    }
}
