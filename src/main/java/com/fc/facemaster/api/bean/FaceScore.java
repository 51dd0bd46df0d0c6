/*
 * The face scores of the daily face report, which Gson fills from JSON. The daily report card
 * shows beautyScore as text.
 */
package com.fc.facemaster.api.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Face part of the daily face report; scores run from 0 to 100.
 */
public class FaceScore implements Serializable {

    @SerializedName(value = "beauty_score")
    public float beautyScore;

    @SerializedName(value = "beauty_detail")
    public String beautyDetail;

    @SerializedName(value = "smile_score")
    public float smileScore;

    @SerializedName(value = "face_detail")
    public String faceDetail;

    @SerializedName(value = "skin_score")
    public float skinScore;

    /**
     * This is an int percentage, unlike the float scores above it.
     */
    @SerializedName(value = "beauty_exceeds_percent")
    public int beautyExceedsPercent;
}
