package com.fc.facemaster.api.request;

import com.fc.lib_common.amazon.S3ImageInfo;
import com.google.gson.annotations.SerializedName;

/**
 * Enters the daily face photo and its beauty score into the ranking.
 */
public class FaceRankingSubmitRequest extends ApiRequest {

    @SerializedName("image")
    public S3ImageInfo image;

    @SerializedName("beauty_score")
    public float beautyScore;

    public FaceRankingSubmitRequest(S3ImageInfo image, float beautyScore) {
        this.image = image;
        this.beautyScore = beautyScore;
    }
}
