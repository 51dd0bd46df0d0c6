package com.fc.facemaster.api.request;

import com.fc.lib_common.amazon.S3ImageInfo;
import com.google.gson.annotations.SerializedName;

/**
 * Aging request: the detected age and the age picked by the user (-1 for none).
 */
public class OldRequest extends FaceDetectRequest {

    @SerializedName("current_age")
    public int currentAge;

    @SerializedName("current_selected_age")
    public int selectedAge;

    public OldRequest(S3ImageInfo image, int currentAge, int selectedAge) {
        super(image);
        this.currentAge = currentAge;
        this.selectedAge = selectedAge;
    }
}
