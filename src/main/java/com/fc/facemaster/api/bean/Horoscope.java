/*
 * The horoscope of one sign for one period, read by Gson. Every field except type comes from the
 * JSON.
 */
package com.fc.facemaster.api.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One sign's horoscope for one period.
 */
public class Horoscope implements Serializable {

    /**
     * Sign name, e.g. "leo".
     */
    @SerializedName(value = "horoscope")
    public String horoscope;

    /**
     * Period (1 today ... 5 year), set by DailyHoroscopeResult.initType, not sent by the server.
     */
    public int type;

    @SerializedName(value = "horoscope_detail")
    public String horoscopeDetail;

    /**
     * Scores are floats. A key missing from the response leaves them at 0.
     */
    @SerializedName(value = "horoscope_score")
    public float horoscopeScore;

    /**
     * This is an int, unlike the float scores around it.
     */
    @SerializedName(value = "ranking")
    public int ranking;

    @SerializedName(value = "money_score")
    public float moneyScore;

    @SerializedName(value = "horoscope_advice")
    public String horoscopeAdvice;

    @SerializedName(value = "lucky_color")
    public String luckyColor;

    /**
     * This is a string kept beside the color name. This class does not parse it.
     */
    @SerializedName(value = "lucky_color_value")
    public String luckyColorValue;

    @SerializedName(value = "lucky_flower")
    public String luckyFlower;

    @SerializedName(value = "lucky_flower_icon")
    public String luckyFlowerIcon;

    /**
     * The three match fields are free strings, not sign keys checked by this class.
     */
    @SerializedName(value = "friendship_match")
    public String friendshipMatch;

    @SerializedName(value = "career_match")
    public String careerMatch;

    @SerializedName(value = "love_match")
    public String loveMatch;
}
