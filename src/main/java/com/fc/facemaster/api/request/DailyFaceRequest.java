package com.fc.facemaster.api.request;

import com.fc.lib_common.amazon.S3ImageInfo;
import com.google.gson.annotations.SerializedName;

/**
 * Daily face request with the birthday picked by the user, as "MM-DD".
 */
public class DailyFaceRequest extends FaceDetectRequest {

    @SerializedName("birthday")
    public String birthday;

    public DailyFaceRequest(S3ImageInfo image, String birthday) {
        super(image);
        this.birthday = birthday;
    }
}
