/*
 * Rewrites each outgoing call and its reply for the service protocol. A POST body is read as JSON,
 * wrapped with device parameters, encrypted and sent as one data form field. Every request, POST
 * or not, gets an AS header from RequestSigner. The reply must be a JSON object whose res_status
 * reports success, or an ApiException is thrown. Its res_content is decrypted with the secret key,
 * the request info and status are merged in, and the result replaces the response body that the
 * Gson converter reads.
 */
package com.fc.lib_common.network.interceptor;

import com.fc.lib_common.network.params.CommonParams;
import com.fc.lib_common.network.sign.RequestSigner;
import com.fc.lib_common.network.exception.ApiException;
import com.fc.lib_common.network.response.ResponseStatus;
import com.fc.lib_common.utils.CompressUtils;
import com.fc.lib_common.utils.GsonUtils;
import com.fc.lib_common.utils.LogUtil;
import com.fc.lib_common.utils.XorCrypto;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;

import okio.Buffer;

public class SignInterceptor implements Interceptor {
    private static final MediaType FORM_MEDIA_TYPE = MediaType.parse("application/x-www-form-urlencoded; charset=UTF-8");
    private static final Charset UTF8_CHARSET = Charset.forName("UTF-8");

    private final String appKey;
    private final String secretKey;
    /**
     * Numbers calls for log output; it is atomic because one interceptor instance serves
     * concurrent calls.
     */
    private AtomicInteger requestCounter = new AtomicInteger(0);
    private final String logTag;

    public SignInterceptor(String appKey, String secretKey,String logTag) {
        this.appKey = appKey;
        this.secretKey=secretKey;
        this.logTag = logTag;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // Produces tags such as 【1】, 【2】 that pair each request's log lines with its response's.
        String currentRequestCode = String.format("【%d】", requestCounter.incrementAndGet());

        // Generated fresh per call, with a new uuid and timestamp. It is both the AS header and
        // the key used to encrypt the POST body.
        String authString = RequestSigner.sign(appKey);

        // Request customization: add request headers
        Request originalRequest = chain.request();

        Request.Builder requestBuilder = originalRequest.newBuilder();
        // One parser instance serves the request body, the raw response and the decrypted content.
        JsonParser parser = new JsonParser();

        FormBody body = null;
        JsonElement body_json = null;
        String originalBodyString = null;

        //记录请求耗时
        long requestTime=System.nanoTime();

        // Timing starts here, so the logged duration covers wrapping, encryption and the network
        // call, but not response parsing.
        if (originalRequest.method().equals("POST")) {
            body_json = parser.parse(bodyToString(originalRequest.body()));

            // Encrypt request
            JsonObject bodyObj = new JsonObject();
            // For a body {"id":1} the plaintext becomes {"phead":{...device
            // fields...},"info":{"id":1}}.
            bodyObj.add("phead", CommonParams.buildCommonParams());
            bodyObj.add("info", body_json);
            originalBodyString = bodyObj.toString();

            if (LogUtil.debug) {
                LogUtil.debug(logTag, "=====Request===== " + currentRequestCode + originalRequest.url());
                LogUtil.debug(logTag, originalBodyString);
            }

            String encryptedString = encrypt(originalBodyString, authString);

            // Create a new request using the encrypted request string using a form
            FormBody.Builder formBuilder = new FormBody.Builder();
            formBuilder.add("data", encryptedString);
            body = formBuilder.build();

            // Set the request body to the request builder
            requestBuilder.post(RequestBody.create(FORM_MEDIA_TYPE, bodyToString(body)));
        }

        //补原始请求头
        requestBuilder.addHeader("AS",authString);

        Response originalResponse = chain.proceed(requestBuilder.build());

        // Calculate request time duration
        String requestDuration = String.format("%sms", (System.nanoTime() - requestTime) / 1e6);

        // Extract response status object
        JsonObject originalResponseObj = parser.parse(originalResponse.body().string()).getAsJsonObject();

        //API请求状态记录
        ResponseStatus resStatus = null;
        // res_status is converted to ResponseStatus via its JSON text; when the key is absent
        // resStatus stays null.
        JsonElement resStatus_json = originalResponseObj.get("res_status");
        if (resStatus_json != null)
            resStatus = GsonUtils.fromJson(resStatus_json.getAsJsonObject().toString(), ResponseStatus.class);

        // A missing status, or an rpc other than 200, aborts the call. With no status the
        // exception gets code 0 and the message text null.
        if (resStatus == null || !resStatus.isOK()) {
            if (LogUtil.debug) {
                LogUtil.error(logTag, "=====Response===== error", currentRequestCode, requestDuration, resStatus == null ? 0 : resStatus.getRpc(), resStatus == null ? "null" : resStatus.getRpm());
            }
            throw new ApiException(resStatus == null ? 0 : resStatus.getRpc(), resStatus == null ? "null" : resStatus.getRpm());
        }

        //解密
        String resultString = decrypt(originalResponseObj.get("res_content").getAsString(), secretKey);

        // The decrypted res_content must itself be a JSON object. It was decrypted with the fixed
        // secret key, whereas the request used the per-call auth string.
        JsonObject resultObj = parser.parse(resultString).getAsJsonObject();
        // req_info is added as a JSON string, not a nested object, matching the String field in
        // BaseResult.
        if (body_json != null) {
            resultObj.addProperty("req_info", body_json.toString());
        }
        // The raw status is copied back in so BaseResult.isOK works on the converted result.
        resultObj.add("res_status", resStatus_json);

        resultString = resultObj.toString();
        if (LogUtil.debug) {
            LogUtil.debug(logTag, "=====Response===== result " + currentRequestCode  + requestDuration);
            LogUtil.debug(logTag, resultString);
        }

        // The original body was consumed by string() above, so a new body carrying the rewritten
        // JSON is built, keeping the server's content type.
        ResponseBody newBody = ResponseBody.create(originalResponse.body().contentType(), resultString);
        return originalResponse.newBuilder()
            .body(newBody)
            .build();
    }

    /**
     * XOR-encodes the text with the key, takes its UTF-8 bytes and compresses them. ISO-8859-1
     * then maps each byte to one char, so the binary survives as a String for the form field.
     */
    private String encrypt(String rawText, String authKey) throws IOException {
        byte[] compressedData = CompressUtils.compress(XorCrypto.encrypt(rawText, authKey).getBytes(UTF8_CHARSET));
        return new String(compressedData, "ISO-8859-1");
    }

    /**
     * Inverse order of encrypt: ISO-8859-1 recovers the compressed bytes one for one, they are
     * decompressed, read as UTF-8 and XOR-decoded with the given key.
     */
    private String decrypt(String cipherText, String authKey) throws IOException {
        byte[] decompressedData = CompressUtils.decompress(cipherText.getBytes("ISO-8859-1"));
        return XorCrypto.decrypt(new String(decompressedData, UTF8_CHARSET), authKey);
    }

    /**
     * Writes a request body into a buffer and reads it back as UTF-8 text; a null body gives an
     * empty string.
     */
    private static String bodyToString(final RequestBody request) {
        try {
            Buffer buffer = new Buffer();
            if (request != null)
                request.writeTo(buffer);
            else return "";
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }
}
