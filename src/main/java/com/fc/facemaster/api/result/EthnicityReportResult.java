/*
 * Gson response for the ethnicity report. It adds an image URL and six double scores, one for each
 * group, to the inherited report fields. A score key missing from the JSON leaves that field at
 * 0.0.
 */
package com.fc.facemaster.api.result;

import com.fc.facemaster.api.bean.BaseReportDTO;
import com.google.gson.annotations.SerializedName;

public class EthnicityReportResult extends BaseReportDTO {

    @SuppressWarnings("unused")
    @SerializedName("author_image_url")
    public String mImageUrl; // ethnic预测结果

    @SuppressWarnings("unused")
    @SerializedName("asian_score")
    public double mAsianScore;

    @SuppressWarnings("unused")
    @SerializedName("black_score")
    public double mBlackScore;

    @SuppressWarnings("unused")
    @SerializedName("caucasian_score")
    public double mCaucasianScore;

    @SuppressWarnings("unused")
    @SerializedName("hispanic_or_latino_score")
    public double mLatinoScore;

    /**
     * This key has no "_score" suffix, unlike the other score keys, so it must be matched exactly
     * as written.
     */
    @SuppressWarnings("unused")
    @SerializedName("middle_eastern_or_north_african")
    public double mMiddleEasternScore;

    @SuppressWarnings("unused")
    @SerializedName("other_score")
    public double mOtherScore;
}
