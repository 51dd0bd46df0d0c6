package com.fc.facemaster.api.bean;

import com.fc.lib_common.amazon.S3ImageInfo;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One entry of the face ranking.
 */
public class FaceRankingInfo implements Serializable {

    @SerializedName(value = "ranking")
    public int ranking;

    /**
     * Places gained since the previous ranking, computed on the client.
     */
    public int rankingChanged;

    @SerializedName(value = "uid")
    public String uid;

    @SerializedName(value = "report_id")
    public int reportId;

    @SerializedName(value = "like_count")
    public int likeCount;

    /**
     * 1 once the user has liked this entry, else 0.
     */
    @SerializedName(value = "like_status")
    public int likeStatus;

    @SerializedName(value = "face_icon")
    public String faceIcon;

    @SerializedName(value = "image")
    public S3ImageInfo image;

    @SerializedName(value = "beauty_score")
    public float beautyScore;
}
