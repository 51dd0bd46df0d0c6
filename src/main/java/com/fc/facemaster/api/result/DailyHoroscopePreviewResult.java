/*
 * Gson response holding the list of horoscopes read from "today_horoscopes"; the list is null when
 * that key is absent.
 */
package com.fc.facemaster.api.result;

import com.fc.facemaster.api.bean.Horoscope;
import com.fc.lib_common.network.response.BaseResult;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DailyHoroscopePreviewResult extends BaseResult {

    @SerializedName("today_horoscopes")
    public List<Horoscope> todayHoroscopes;
}
