/*
 * Produces the AS header value that SignInterceptor sends and also uses as the key for request
 * encryption.
 */
package com.fc.lib_common.network.sign;

import com.fc.lib_common.utils.CodecUtils;
import com.fc.lib_common.utils.GsonUtils;
import com.fc.lib_common.utils.HmacUtils;

public class RequestSigner {

    // Builds the auth value: the header JSON followed by its signature, Base64-encoded.
    public static synchronized String sign(String signKey) {
        RequestHeader header = new RequestHeader(signKey);

        String jsonString = GsonUtils.toJson(header);

        byte[] jsonStringBytes = jsonString.getBytes();
        // If the HMAC call throws, this empty array is kept and the result is the Base64 of the
        // JSON alone.
        byte[] hmacBytes = new byte[0];
        try {
            hmacBytes = HmacUtils.hmacSha1(jsonString, signKey);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // For a 60-byte JSON and a 20-byte HMAC-SHA1 digest the buffer is 80 bytes, which encodes
        // to 108 Base64 chars.
        byte[] authBytes = new byte[jsonStringBytes.length + hmacBytes.length];

        System.arraycopy(jsonStringBytes, 0, authBytes, 0, jsonStringBytes.length);
        System.arraycopy(hmacBytes, 0, authBytes, jsonStringBytes.length, hmacBytes.length);

        return CodecUtils.encode(authBytes);
    }
}
