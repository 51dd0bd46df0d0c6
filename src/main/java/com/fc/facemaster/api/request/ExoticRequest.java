/*
 * Adds the exotic_name key to the single-image body of FaceDetectRequest.
 */
package com.fc.facemaster.api.request;

import com.fc.lib_common.amazon.S3ImageInfo;
import com.google.gson.annotations.SerializedName;

/**
 * Exotic request with the style key, e.g. "KOREAN".
 */
public class ExoticRequest extends FaceDetectRequest {

    @SerializedName("exotic_name")
    public String exoticName;

    /**
     * The image is stored in the parent's image field.
     */
    public ExoticRequest(S3ImageInfo image, String exoticName) {
        super(image);
        this.exoticName = exoticName;
    }
}
