/*
 * The horoscope scores inside the daily face report, which Gson fills from JSON. Career and love
 * are float scores with detail text.
 */
package com.fc.facemaster.api.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Horoscope part of the daily face report.
 */
public class HoroscopeScore implements Serializable {

    @SerializedName(value = "career_score")
    public float careerScore;

    @SerializedName(value = "career_detail")
    public String careerDetail;

    @SerializedName(value = "love_score")
    public float loveScore;

    @SerializedName(value = "love_detail")
    public String loveDetail;

    /**
     * The lucky number is an int, with its text in luckyNumberDetail.
     */
    @SerializedName(value = "lucky_number")
    public int luckyNumber;

    @SerializedName(value = "lucky_number_detail")
    public String luckyNumberDetail;

    /**
     * Health is an int status rather than a float score. Its text is in healthDetail.
     */
    @SerializedName(value = "health_status")
    public int healthStatus;

    @SerializedName(value = "health_detail")
    public String healthDetail;
}
