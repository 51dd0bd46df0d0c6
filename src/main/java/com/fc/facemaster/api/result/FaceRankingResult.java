/*
 * Gson response for face ranking: the user's own entry, the ranking list, and a countdown value.
 */
package com.fc.facemaster.api.result;

import com.fc.facemaster.api.bean.FaceRankingInfo;
import com.fc.lib_common.network.response.BaseResult;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FaceRankingResult extends BaseResult {

    @SerializedName("user_ranking")
    public FaceRankingInfo userRanking; // 用户的排名

    @SerializedName("re_remain_time")
    public long remainTime;

    /**
     * Set when the object is constructed, which Gson does through the implicit no-arg constructor,
     * so it marks the time the response was parsed.
     */
    private long initTime = System.currentTimeMillis();

    /**
     * Subtracts the milliseconds elapsed since parsing. For example, remainTime 60000 read 15000
     * ms ago gives 45000; the result turns negative once the time has run out.
     */
    public long getRealRemainTime() {
        return remainTime - (System.currentTimeMillis() - initTime);
    }

    @SerializedName("face_ranking_list")
    public List<FaceRankingInfo> faceRankingInfoList;
}
