package com.fc.facemaster.api.request;

import com.fc.lib_common.amazon.S3ImageInfo;
import com.google.gson.annotations.SerializedName;

/**
 * Baby prediction from two parents' photos, with the chosen race and the baby's gender.
 */
public class BabyRequest extends ApiRequest {

    @SerializedName("image")
    public S3ImageInfo image;

    @SerializedName("another_image")
    public S3ImageInfo anotherImage;

    @SerializedName("race")
    public String race;

    /**
     * The baby's gender, "male" or "female"; the report shows it as its label.
     */
    @SerializedName("gender")
    public String gender;

    public BabyRequest(S3ImageInfo image, S3ImageInfo anotherImage, String race, String gender) {
        this.image = image;
        this.anotherImage = anotherImage;
        this.race = race;
        this.gender = gender;
    }
}
