/*
 * Gson response for the daily face report. It adds three score objects, read from "face_score",
 * "horoscope_score" and "mood_score", to the inherited report fields. Any score the server leaves
 * out stays null, so callers must check each one before use.
 */
package com.fc.facemaster.api.result;

import com.fc.facemaster.api.bean.BaseReportDTO;
import com.fc.facemaster.api.bean.FaceScore;
import com.fc.facemaster.api.bean.HoroscopeScore;
import com.fc.facemaster.api.bean.MoodScore;
import com.google.gson.annotations.SerializedName;

public class DailyFaceReportResult extends BaseReportDTO {

    @SuppressWarnings("unused")
    @SerializedName(value = "face_score")
    public FaceScore faceScore;

    @SuppressWarnings("unused")
    @SerializedName(value = "horoscope_score")
    public HoroscopeScore horoscopeScore;

    @SuppressWarnings("unused")
    @SerializedName(value = "mood_score")
    public MoodScore moodScore;
}
