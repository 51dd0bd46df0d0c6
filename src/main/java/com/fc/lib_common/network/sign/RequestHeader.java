/*
 * Payload that RequestSigner serializes and signs: the given key as ape, a random UUID as uud and
 * the current time in milliseconds as tsp.
 */
package com.fc.lib_common.network.sign;

import com.google.gson.annotations.SerializedName;

import java.util.UUID;

public class RequestHeader {
    @SerializedName("ape")
    private String apiEnv;
    @SerializedName("uud")
    private String uuid;
    @SerializedName("tsp")
    private long timestamp;

    public RequestHeader(String signKey) {
        this.apiEnv = signKey;
        // New uuid and timestamp values per instance make each signature differ even for the same
        // key.
        this.uuid = UUID.randomUUID().toString();
        this.timestamp = System.currentTimeMillis();
    }
}
