/*
 * Gson-mapped video entry keyed by video_id, with its URL and an optional embedded download task.
 * Both the task and the video path place files under StoragePaths.Paths.subscribeVideoDir.
 */
package com.fc.facemaster.api.bean;

import com.fc.facemaster.download.DownloadTask;
import com.fc.facemaster.storage.StoragePaths;
import com.google.gson.annotations.SerializedName;

import java.io.File;

public class VideoItem {

    @SerializedName(value = "down_load_bean")
    private DownloadTask downloadTask;

    @SerializedName(value = "video_id")
    private String videoId;

    @SerializedName(value = "video_url")
    private String videoUrl;


    public String getVideoId() {
        return videoId;
    }

    public DownloadTask getDownloadTask() {
        // When JSON omitted down_load_bean, builds the task once and caches it, so later calls
        // return that same instance.
        if(downloadTask == null){
            downloadTask = new DownloadTask("TYPE_SUBSCRIBE_VIDEO", videoId, videoUrl, StoragePaths.Paths.subscribeVideoDir);
        }
        return downloadTask;
    }

    public String getVideoPath() {
        // Plain concatenation adds no separator after the directory: a directory "/v/" and id
        // "abc" give "/v/abc/abc.mp4".
        return StoragePaths.Paths.subscribeVideoDir + videoId + File.separator+ videoId+".mp4";
    }
}
