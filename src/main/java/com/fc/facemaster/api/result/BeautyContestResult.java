/*
 * Gson response for the contest report, holding two ContestScoreDTO values read from "face_score"
 * and "face_score_another".
 */
package com.fc.facemaster.api.result;

import com.fc.facemaster.api.bean.BaseReportDTO;
import com.fc.facemaster.api.bean.ContestScoreDTO;
import com.google.gson.annotations.SerializedName;

public class BeautyContestResult extends BaseReportDTO {

    @SuppressWarnings("unused")
    @SerializedName("face_score")
    public ContestScoreDTO mContestScoreDTO; // contest预测分数

    /**
     * Read from the "face_score_another" key; it stays null when the response omits that key.
     */
    @SuppressWarnings("unused")
    @SerializedName("face_score_another")
    public ContestScoreDTO mAnotherContestScoreDTO;
}
