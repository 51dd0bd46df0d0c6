package com.fc.facemaster.api.request;

import com.google.gson.annotations.SerializedName;

/**
 * Likes given to one ranking entry since the last submit.
 */
public class LikeRequest extends ApiRequest {

    @SerializedName("report_id")
    public int reportId;

    @SerializedName("like_count")
    public int likeCount;

    public LikeRequest(int reportId, int likeCount) {
        this.reportId = reportId;
        this.likeCount = likeCount;
    }
}
