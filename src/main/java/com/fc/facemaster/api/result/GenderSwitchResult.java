/*
 * Gson response for the gender swap report, adding the other-gender image URL and gender string to
 * the report fields.
 */
package com.fc.facemaster.api.result;

import com.fc.facemaster.api.bean.BaseReportDTO;
import com.google.gson.annotations.SerializedName;

public class GenderSwitchResult extends BaseReportDTO {

    @SuppressWarnings("unused")
    @SerializedName("an_gender_image_url")
    public String mAnotherGenderImageUrl;

    @SuppressWarnings("unused")
    @SerializedName("an_gender")
    public String mAnotherGender;
}
