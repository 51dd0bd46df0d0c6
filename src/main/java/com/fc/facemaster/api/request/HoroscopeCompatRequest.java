/*
 * The body of a two-sign compatibility query, sent under the four snake_case keys below.
 */
package com.fc.facemaster.api.request;

import com.google.gson.annotations.SerializedName;

/**
 * Compatibility of two signs, each with its person's sex ("male" or "female").
 */
public class HoroscopeCompatRequest extends ApiRequest {

    @SerializedName("horoscope_from")
    public String horoscopeFrom;

    @SerializedName("horoscope_to")
    public String horoscopeTo;

    @SerializedName("from_sex")
    public String fromSex;

    @SerializedName("to_sex")
    public String toSex;

    /**
     * The argument order is from-sign, to-sign, from-sex, to-sex. Since all four are Strings,
     * swapping any of them still compiles.
     */
    public HoroscopeCompatRequest(String horoscopeFrom, String horoscopeTo, String fromSex, String toSex) {
        this.horoscopeFrom = horoscopeFrom;
        this.horoscopeTo = horoscopeTo;
        this.fromSex = fromSex;
        this.toSex = toSex;
    }
}
