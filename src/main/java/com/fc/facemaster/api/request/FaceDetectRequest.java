/*
 * A body with one image, which the single-photo requests extend. BaseReportDTO reads req_info back
 * into this class.
 */
package com.fc.facemaster.api.request;

import com.fc.lib_common.amazon.S3ImageInfo;
import com.google.gson.annotations.SerializedName;

/**
 * Request on one uploaded photo.
 */
public class FaceDetectRequest extends ApiRequest {

    @SerializedName("image")
    public S3ImageInfo image;

    public FaceDetectRequest(S3ImageInfo image) {
        this.image = image;
    }
}
