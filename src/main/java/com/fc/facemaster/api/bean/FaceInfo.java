package com.fc.facemaster.api.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One detected face: gender, age as a numeric string, and its landmarks.
 */
public class FaceInfo {

    @SerializedName(value = "gender")
    public String mGender;

    @SerializedName(value = "age")
    public String mAge;

    @SerializedName(value = "landmark")
    public LankmarkDTO mLandmark;
}
