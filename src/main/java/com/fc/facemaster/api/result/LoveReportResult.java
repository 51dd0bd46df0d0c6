package com.fc.facemaster.api.result;

import com.fc.facemaster.api.bean.BaseReportDTO;
import com.google.gson.annotations.SerializedName;

/**
 * Love match report with a score and a short description.
 */
public class LoveReportResult extends BaseReportDTO {

    @SuppressWarnings("unused")
    @SerializedName("love_match_score")
    public int mLoveMatchScore; // love预测分数

    @SuppressWarnings("unused")
    @SerializedName("love_match_details")
    public String mLoveMatchDetails; // love预测简介
}
