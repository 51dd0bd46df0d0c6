/*
 * Converts objects to and from JSON through one lazily built Gson that writes null fields too and
 * formats dates in the full style for both date and time.
 */
package com.fc.lib_common.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.DateFormat;

/**
 * Json parse util
 */
public class GsonUtils {

    private static Gson gson;

    private static Gson getGson() {
        if (gson == null) {
            GsonBuilder builder = new GsonBuilder()
                    .setDateFormat(DateFormat.FULL, DateFormat.FULL);

            builder.serializeNulls();

            gson = builder.create();
        }
        return gson;
    }

    /**
     * 将目标对象转换为json字符串
     */
    public static String toJson(Object src) {
        return getGson().toJson(src);
    }

    /**
     * 反序列化，将json字符串转换为实体类
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        // Any parsing exception is printed and swallowed, so a caller gets null for malformed
        // input and must check for it.
        T t = null;
        try {
            t = getGson().fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }
}
