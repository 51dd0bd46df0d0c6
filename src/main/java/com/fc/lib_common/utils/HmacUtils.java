/*
 * Computes a raw HMAC-SHA1 digest of a string under a string key, using the platform default
 * charset for both.
 */
package com.fc.lib_common.utils;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * <b>Hmac Util</b>
 */
public class HmacUtils {
    /**
     * @param data 原始数据
     * @param key  签名密钥
     */
    public static byte[] hmacSha1(String data, String key) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(), mac.getAlgorithm());
        mac.init(secretKey);
        byte[] text = data.getBytes();
        // Returns the 20 raw digest bytes, not hex or Base64 text.
        return mac.doFinal(text);
    }
}
