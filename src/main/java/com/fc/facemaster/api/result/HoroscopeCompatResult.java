/*
 * Holds a horoscope compatibility result: three scores, each paired with a detail text, read from
 * JSON. It also holds four fields that describe the pair being compared. It does not extend
 * BaseResult, unlike the other results. Because it implements Serializable, it can be passed
 * whole, for example as an Intent extra.
 */
package com.fc.facemaster.api.result;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HoroscopeCompatResult implements Serializable {

    protected String horoscopeFrom;

    protected String horoscopeTo;

    protected String fromSex;

    protected String toSex;

    @SerializedName("love_score")
    public int loveScore;

    @SerializedName("love_detail")
    public String loveDetail;

    @SerializedName("value_score")
    public int valueScore;

    @SerializedName("value_detail")
    public String valueDetail;

    @SerializedName("overall_score")
    public int overallScore;

    @SerializedName("overall_detail")
    public String overallDetail;

    public String getHoroscopeFrom() {
        return horoscopeFrom;
    }

    public void setHoroscopeFrom(String horoscopeFrom) {
        this.horoscopeFrom = horoscopeFrom;
    }

    public String getHoroscopeTo() {
        return horoscopeTo;
    }

    public void setHoroscopeTo(String horoscopeTo) {
        this.horoscopeTo = horoscopeTo;
    }

    public String getFromSex() {
        return fromSex;
    }

    public void setFromSex(String fromSex) {
        this.fromSex = fromSex;
    }

    public String getToSex() {
        return toSex;
    }

    public void setToSex(String toSex) {
        this.toSex = toSex;
    }
}
