/*
 * Beauty-contest scores for one face, which Gson fills from the snake_case keys below.
 */
package com.fc.facemaster.api.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Scores of one face in a beauty contest.
 */
public class ContestScoreDTO implements Serializable {

    /**
     * Every score here is an int, unlike the float scores of the daily report. A key missing from
     * the JSON leaves 0.
     */
    @SerializedName(value = "beauty_score")
    public int mBeautyScore;

    @SerializedName(value = "expression_score")
    public int mExpressionScore;

    @SerializedName(value = "eye_score")
    public int mEyeScore;

    @SerializedName(value = "nose_score")
    public int mNoseScore;

    @SerializedName(value = "mouth_score")
    public int mMouthScore;

    @SerializedName(value = "face_shape_score")
    public int mFaceShapeScore;
}
