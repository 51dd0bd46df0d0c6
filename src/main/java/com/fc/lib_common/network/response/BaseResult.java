/*
 * Base type for decoded API results. It holds the req_info string and res_status object that
 * SignInterceptor adds to each successful response, and toString renders it back to JSON.
 */
package com.fc.lib_common.network.response;

import com.fc.lib_common.utils.GsonUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseResult implements Serializable {
    @SerializedName("req_info")
    private String requestInfo;

    @SerializedName("res_status")
    private ResponseStatus responseStatus;

    @Override
    public String toString() {
        return GsonUtils.toJson(this);
    }

    /**
     * False when res_status was absent from the JSON.
     */
    public boolean isOK() {
        return responseStatus != null && responseStatus.isOK();
    }

    public String getRequestInfo() {
        return requestInfo;
    }
}
