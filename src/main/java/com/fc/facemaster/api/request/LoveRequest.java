package com.fc.facemaster.api.request;

import com.fc.lib_common.amazon.S3ImageInfo;
import com.google.gson.annotations.SerializedName;

/**
 * Love match of the two faces in the two photos.
 */
public class LoveRequest extends ApiRequest {

    @SerializedName("image")
    public S3ImageInfo image;

    @SerializedName("another_image")
    public S3ImageInfo anotherImage;

    public LoveRequest(S3ImageInfo image, S3ImageInfo anotherImage) {
        this.image = image;
        this.anotherImage = anotherImage;
    }
}
