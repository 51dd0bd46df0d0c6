/*
 * The body of a two-photo contest, sent as the image and another_image keys.
 */
package com.fc.facemaster.api.request;

import com.fc.lib_common.amazon.S3ImageInfo;
import com.google.gson.annotations.SerializedName;

/**
 * Beauty contest between the faces in the two photos.
 */
public class ContestRequest extends ApiRequest {

    @SerializedName("image")
    public S3ImageInfo image;

    @SerializedName("another_image")
    public S3ImageInfo anotherImage;

    /**
     * Nothing here checks either image, and their order decides which one is sent as image.
     */
    public ContestRequest(S3ImageInfo image, S3ImageInfo anotherImage) {
        this.image = image;
        this.anotherImage = anotherImage;
    }
}
