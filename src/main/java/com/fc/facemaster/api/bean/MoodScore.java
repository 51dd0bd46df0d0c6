/*
 * Gson-mapped scores: a mood score plus four float scores, each paired with a text detail.
 * Serializable allows Java serialization.
 */
package com.fc.facemaster.api.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MoodScore implements Serializable {

    /**
     * Floats default to 0 when a key is absent, so a missing score looks the same as a real zero.
     */
    @SerializedName(value = "mood_score")
    public float moodScore;

    @SerializedName(value = "hustle_score")
    public float hustleScore;

    @SerializedName(value = "success_score")
    public float successScore;

    @SerializedName(value = "sex_score")
    public float sexScore;

    @SerializedName(value = "vibe_score")
    public float vibeScore;

    @SerializedName(value = "hustle_detail")
    public String hustleDetail;

    @SerializedName(value = "success_detail")
    public String successDetail;

    @SerializedName(value = "sex_detail")
    public String sexDetail;

    @SerializedName(value = "vibe_detail")
    public String vibeDetail;
}
