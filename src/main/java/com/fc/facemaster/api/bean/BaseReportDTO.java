package com.fc.facemaster.api.bean;

import com.fc.facemaster.api.request.FaceDetectRequest;
import com.fc.lib_common.amazon.S3ImageInfo;
import com.fc.lib_common.network.response.BaseResult;
import com.fc.lib_common.utils.GsonUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Common parent of the face reports. Besides the response fields it keeps the local photo paths
 * and creation time, which the client sets itself and which are saved with a cached report.
 */
public class BaseReportDTO extends BaseResult implements Serializable {

    @SerializedName("local_images")
    private List<String> localImages;

    @SerializedName("create_local_time")
    private long createLocalTime;

    public void setLocalImages(List<String> localImages) {
        this.localImages = localImages;
    }

    public List<String> getLocalImages() {
        return localImages;
    }

    public String getFirstLocalImage() {
        return localImages != null && !localImages.isEmpty() ? localImages.get(0) : null;
    }

    public void setCreateLocalTime(long createLocalTime) {
        this.createLocalTime = createLocalTime;
    }

    public long getCreateLocalTime() {
        return createLocalTime;
    }

    /**
     * The uploaded image the report was asked for, read back from the request JSON in req_info.
     * For two-image requests this is the first image.
     */
    public S3ImageInfo getRequestS3ImageInfo() {
        FaceDetectRequest request = GsonUtils.fromJson(getRequestInfo(), FaceDetectRequest.class);
        return request != null ? request.image : null;
    }
}
