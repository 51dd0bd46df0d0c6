/*
 * Gson response for the exotic report, adding an image URL and a name to the inherited report
 * fields.
 */
package com.fc.facemaster.api.result;

import com.fc.facemaster.api.bean.BaseReportDTO;
import com.google.gson.annotations.SerializedName;

public class ExoticReportResult extends BaseReportDTO {

    @SuppressWarnings("unused")
    @SerializedName("exotic_image_url")
    public String mExoticImgUrl; // exotic结果显示

    @SuppressWarnings("unused")
    @SerializedName("exotic_name")
    public String mExoticName; // exotic结果显示
}
