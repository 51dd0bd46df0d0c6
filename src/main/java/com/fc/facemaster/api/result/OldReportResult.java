package com.fc.facemaster.api.result;

import com.fc.facemaster.api.bean.BaseReportDTO;
import com.google.gson.annotations.SerializedName;

/**
 * Aging report with the current age and two predicted older faces, each with its own age.
 */
public class OldReportResult extends BaseReportDTO {

    @SuppressWarnings("unused")
    @SerializedName("current_age")
    public int mCurrentAge;

    /**
     * Age picked by the user, returned alongside the detected current age.
     */
    @SuppressWarnings("unused")
    @SerializedName("current_selected_age")
    public int mCurSelectedAge;

    @SuppressWarnings("unused")
    @SerializedName("old_image_url")
    public String mOldImageUrl; // old预测结果

    @SuppressWarnings("unused")
    @SerializedName("old_age")
    public int mOldAge;

    /**
     * Second, older prediction, with its age in old_more_age.
     */
    @SuppressWarnings("unused")
    @SerializedName("old_more_image_url")
    public String mOldMoreImageUrl; // old预测结果

    @SuppressWarnings("unused")
    @SerializedName("old_more_age")
    public int mOldMoreAge;
}
