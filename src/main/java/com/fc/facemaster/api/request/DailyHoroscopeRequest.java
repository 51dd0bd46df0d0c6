package com.fc.facemaster.api.request;

import com.google.gson.annotations.SerializedName;

/**
 * Horoscope of one sign for every period.
 */
public class DailyHoroscopeRequest extends ApiRequest {

    /**
     * Sign name, e.g. "leo".
     */
    @SerializedName("horoscope")
    public String horoscope;

    public DailyHoroscopeRequest(String horoscope) {
        this.horoscope = horoscope;
    }
}
