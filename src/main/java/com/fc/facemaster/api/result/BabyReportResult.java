/*
 * Gson response for the baby report, adding one image URL from "baby_image_url" to the inherited
 * report fields.
 */
package com.fc.facemaster.api.result;

import com.fc.facemaster.api.bean.BaseReportDTO;
import com.google.gson.annotations.SerializedName;

public class BabyReportResult extends BaseReportDTO {

    @SuppressWarnings("unused")
    @SerializedName("baby_image_url")
    public String babyImageUrl; // baby预测结果
}
