/*
 * Downloads the template videos listed in the config and resolves a video id to its downloaded
 * file. syncDownloadTasks gathers a task for each non-null template, registers the shared listener
 * with the dispatcher, then enqueues the tasks. The listener logs each task and reports begin,
 * finish and error stats. findVideoUrl returns a path only once the file exists on disk, so
 * callers get null while a download is pending or has failed.
 */
package com.fc.facemaster.module.subscribe;

import android.text.TextUtils;

import com.fc.facemaster.api.bean.VideoItem;
import com.fc.facemaster.api.bean.stat.StatEvent;
import com.fc.facemaster.config.ConfigManager;
import com.fc.facemaster.download.DownloadDispatcher;
import com.fc.facemaster.download.DownloadManager;
import com.fc.facemaster.download.DownloadTask;
import com.fc.facemaster.download.TaggedDownloadListener;
import com.fc.facemaster.stat.StatUploader;
import com.fc.lib_common.utils.FileUtils;
import com.fc.lib_common.utils.LogUtil;
import com.liulishuo.filedownloader.BaseDownloadTask;

import java.util.ArrayList;
import java.util.List;

public class SubscribeVideoManager {
    private static SubscribeVideoManager sInstance;

    /**
     * A single listener instance is created with the manager and handed to the dispatcher on every
     * sync.
     */
    private VideoDownloadListener mDownloadListener = new VideoDownloadListener();

    private SubscribeVideoManager() {
    }

    public static SubscribeVideoManager getInstance() {
        if (null == sInstance) {
            synchronized (SubscribeVideoManager.class) {
                if (null == sInstance) {
                    sInstance = new SubscribeVideoManager();
                }
            }
        }
        return sInstance;
    }

    public void syncDownloadTasks() {
        List<VideoItem> dataset = ConfigManager.getInstance().getTemplates();
        // With no templates, nothing is registered or enqueued.
        if (null == dataset || dataset.isEmpty()) {
            return;
        }
        List<DownloadTask> tasks = new ArrayList<>();
        for (VideoItem item : dataset) {
            if (null == item) {
                continue;
            }
            // The task is taken from the item as it stands; the template list is not filtered
            // beyond skipping null items.
            DownloadTask task = item.getDownloadTask();
            tasks.add(task);
        }
        // The listener is registered before enqueueing, so it is in place by the time the tasks
        // start.
        DownloadDispatcher.getInstance().addListener(mDownloadListener);
        DownloadManager.getInstance().enqueueDownloads(tasks);
    }

    public String findVideoUrl(String videoId) {
        List<VideoItem> data = ConfigManager.getInstance().getTemplates();
        // An empty id, or no templates at all, returns null before any search.
        if (TextUtils.isEmpty(videoId) || null == data || data.isEmpty()) {
            return null;
        }
        VideoItem targetItem = null;
        for (VideoItem item : data) {
            if (null == item) continue;
            // The first item with a matching id wins, and any later duplicates are ignored.
            if (videoId.equals(item.getVideoId())) {
                targetItem = item;
                break;
            }
        }
        String videoUrl = null;
        // A matching item whose file is not on disk yet still yields null.
        if (null != targetItem && FileUtils.isFileExists(targetItem.getVideoPath())) {
            videoUrl = targetItem.getVideoPath();
        }
        return videoUrl;
    }

    /**
     * Each callback casts the download task's tag back to the app's DownloadTask and uses its name
     * for the log and the stat.
     */
    class VideoDownloadListener extends TaggedDownloadListener {
        public VideoDownloadListener(){
            super("TYPE_SUBSCRIBE_VIDEO");
        }

        @Override
        public void onTaskBegin(BaseDownloadTask task) {
            // A null tag skips both the log and the stat for this task.
            DownloadTask downloadTask = (DownloadTask) task.getTag();
            if (null != downloadTask) {
                LogUtil.d("SubscribeVideoManager", "onTaskBegin = " + downloadTask.getName());
                StatUploader.reportSubStat(new StatEvent().withOpCode("sub_download_video")
                        .withOpOption(downloadTask.getName()));
            }
        }

        @Override
        public void onTaskOver(BaseDownloadTask task) {
            DownloadTask downloadTask = (DownloadTask) task.getTag();
            if (null != downloadTask) {
                LogUtil.d("SubscribeVideoManager", "onTaskOver = " + downloadTask.getName());
                StatUploader.reportSubStat(new StatEvent().withOpCode("sub_succ_download")
                        .withOpOption(downloadTask.getName()));
            }
        }

        @Override
        public void onError(BaseDownloadTask task, Throwable e) {
            DownloadTask downloadTask = (DownloadTask) task.getTag();
            if (null != downloadTask) {
                LogUtil.d("SubscribeVideoManager", "onError = " + downloadTask.getName(),
                        "errorMsg = " + ((null == e) ? "unknown" : e.getMessage()));
                StatUploader.reportSubStat(new StatEvent().withOpCode("sub_fail_download")
                        .withOpOption(downloadTask.getName()));
            }
        }
    }
}
