/*
 * Gson response holding up to five Horoscope objects, one for each period from today to a year.
 * initType then tags each present object with a number for its period, so the objects can still be
 * told apart once they are handled outside this wrapper.
 */
package com.fc.facemaster.api.result;

import com.fc.facemaster.api.bean.Horoscope;
import com.fc.lib_common.network.response.BaseResult;
import com.google.gson.annotations.SerializedName;

public class DailyHoroscopeResult extends BaseResult {

    @SerializedName("today")
    public Horoscope todayHoroscope;

    @SerializedName("tomorrow")
    public Horoscope tomorrowHoroscope;

    @SerializedName("week")
    public Horoscope weekHoroscope;

    @SerializedName("month")
    public Horoscope monthHoroscope;

    @SerializedName("year")
    public Horoscope yearHoroscope;

    /**
     * Call after deserialization; it sets type to 1 for today, 2 for tomorrow, 3 for week, 4 for
     * month and 5 for year. Null periods are skipped, so a response with only "today" sets one
     * type.
     */
    public void initType() {
        if(todayHoroscope != null) {
            todayHoroscope.type = 1;
        }
        if(tomorrowHoroscope != null) {
            tomorrowHoroscope.type = 2;
        }
        if(weekHoroscope != null) {
            weekHoroscope.type = 3;
        }
        if(monthHoroscope != null) {
            monthHoroscope.type = 4;
        }
        if(yearHoroscope != null) {
            yearHoroscope.type = 5;
        }
    }
}
