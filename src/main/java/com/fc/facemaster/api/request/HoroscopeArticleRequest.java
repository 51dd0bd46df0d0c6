package com.fc.facemaster.api.request;

import com.google.gson.annotations.SerializedName;

/**
 * One page of articles; readIds lists the ids already read, comma separated.
 */
public class HoroscopeArticleRequest extends ApiRequest {

    @SerializedName("page")
    public int page;

    @SerializedName("page_size")
    public float pageSize;

    @SerializedName("read_ids")
    public String readIds;

    public HoroscopeArticleRequest(int page, float pageSize, String readIds) {
        this.page = page;
        this.pageSize = pageSize;
        this.readIds = readIds;
    }
}
