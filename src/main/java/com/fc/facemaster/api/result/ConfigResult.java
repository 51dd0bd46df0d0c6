/*
 * Gson response for the config request, wrapping a SubscribeConfig read from "config" alongside
 * the BaseResult fields.
 */
package com.fc.facemaster.api.result;

import com.fc.facemaster.api.bean.SubscribeConfig;
import com.fc.lib_common.network.response.BaseResult;
import com.google.gson.annotations.SerializedName;

public class ConfigResult extends BaseResult {

    @SuppressWarnings("unused")
    @SerializedName("config")
    public SubscribeConfig config;
}
