package com.fc.lib_common.network.sign;

import com.google.gson.a.c;

import java.util.UUID;

public class RequestHeader {
    @c(a = "ape")
    private String apiEnv;
    @c(a = "uud")
    private String uuid;
    @c(a = "tsp")
    private long timestamp;

    public RequestHeader(String signKey) {
        this.apiEnv = signKey;
        this.uuid = UUID.randomUUID().toString();
        this.timestamp = System.currentTimeMillis();
    }
}
