/*
 * Gson response holding the detected faces as a list of FaceInfo from "face_info"; the list is
 * null when that key is absent.
 */
package com.fc.facemaster.api.result;

import com.fc.facemaster.api.bean.FaceInfo;
import com.fc.lib_common.network.response.BaseResult;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FaceDetectResult extends BaseResult {

    @SuppressWarnings("unused")
    @SerializedName("face_info")
    public List<FaceInfo> mFaceInfoList;
}
