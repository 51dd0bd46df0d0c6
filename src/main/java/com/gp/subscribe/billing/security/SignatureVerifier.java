/*
 * Checks a purchase signature against the app's public key. The key is base64-decoded into an
 * X.509 RSA key, the signed text is fed in as UTF-8 bytes, and the base64 signature is verified
 * against them. Every failure path logs a warning and returns false instead of throwing.
 */
package com.gp.subscribe.billing.security;

import android.text.TextUtils;
import android.util.Base64;

import com.gp.subscribe.log.Logger;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * 购买签名校验: Google Play 以 RSA (SHA1withRSA) 对购买数据签名, 用应用的 base64 公钥校验
 */

public class SignatureVerifier {

    /**
     * @return 签名有效时为 true; 参数为空、公钥无法解析或签名无效时为 false
     */
    public static boolean verify(String base64PublicKey, String signedData, String signature) {
        if (TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signedData) || TextUtils.isEmpty(signature)) {
            Logger.logWarn("Purchase verification failed: missing data.");
            return false;
        }
        try {
            byte[] keyBytes = Base64.decode(base64PublicKey, Base64.DEFAULT);
            PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(publicKey);
            verifier.update(signedData.getBytes("UTF-8"));
            // The signature must cover exactly these bytes, so any change to the signed text, even
            // in whitespace, makes this false.
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception e) {
            Logger.logWarn("Purchase verification failed: " + e);
            return false;
        }
    }
}
