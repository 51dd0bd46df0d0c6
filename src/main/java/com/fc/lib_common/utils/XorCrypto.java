package com.fc.lib_common.utils;

/**
 * <b>XOR加密（异或加密）</b>
 */
public class XorCrypto {
    /**
     * xor 单次函数
     *
     * @param msg       消息
     * @param xorNumber 单字节异或对象
     * @return 加密后的字节数组
     */
    public static byte[] xorBytes(byte[] msg, byte xorNumber) {
        byte[] outMsg = new byte[msg.length];
        for (int i = 0; i < msg.length; i++) {
            outMsg[i] = (byte) (msg[i] ^ xorNumber);
        }
        return outMsg;
    }

    /**
     * 异或加密
     *
     * @param msg 消息
     * @param key 密钥
     * @return 加密后的字节数组
     */
    public static byte[] xorBytes(byte[] msg, byte[] key) {
        byte[] outMsg = msg;
        for (int i = 0; i < key.length; i++) {
            outMsg = xorBytes(outMsg, key[i]);
        }
        return outMsg;
    }

    /**
     * 加密
     *
     * @param data 数据
     * @param key  密钥
     * @return 加密后的字符串
     */
    public static String encrypt(String data, String key) {
        try {
            byte[] out = xorBytes(data.getBytes("utf-8"), key.getBytes("utf-8"));
            return CodecUtils.encode(out);
        } catch (Exception e) {
            LogUtil.error("CrypUtils", "加密错误", e.getMessage());
            return null;
        }
    }

    /**
     * 解密
     *
     * @param data 数据
     * @param key  密钥
     * @return 解密后的字符串
     */
    public static String decrypt(String data, String key) {
        try {
            byte[] out = CodecUtils.decode(data);
            out = xorBytes(out, key.getBytes("utf-8"));
            return new String(out, "utf-8");
        } catch (Exception e) {
            LogUtil.error("CrypUtils", "解密错误", e.getMessage());
            return null;
        }
    }

}
