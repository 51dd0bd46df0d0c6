/*
 * Downloads zipped resource packs with FileDownloader and unpacks them in place. It skips any pack
 * whose on-disk version file already matches the requested version. enqueueDownloads filters the
 * tasks and marks each as downloading. It attaches each DownloadTask as the library task's tag,
 * installs DownloadDispatcher as the global monitor if no monitor is set, and starts one
 * sequential queue. The shared listener sends completions to onTaskCompleted, which unpacks the
 * zip, writes the version, and deletes the zip, while errors go to onTaskError. Both clear the
 * downloading flag and forward to the dispatcher.
 */
package com.fc.facemaster.download;

import android.text.TextUtils;

import com.fc.lib_common.utils.FileUtils;
import com.fc.lib_common.utils.LogUtil;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadMonitor;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DownloadManager {

    /**
     * One listener instance serves every queue. Only error and completed do anything beyond
     * logging.
     */
    private final FileDownloadListener listener = new FileDownloadListener() {

        @Override
        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
            LogUtil.debug("DownloadManger", "connected", isContinue, soFarBytes, totalBytes);
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            LogUtil.debug("DownloadManger", "progress", task.getSpeed(), soFarBytes, totalBytes);
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            LogUtil.debug("DownloadManger", "paused");
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            LogUtil.debug("DownloadManger", "error = " + (e == null ? "unknown" : e.getMessage()));
            onTaskError(task, e);
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            LogUtil.debug("DownloadManger", "completed");
            onTaskCompleted(task);
        }

        @Override
        protected void warn(BaseDownloadTask task) {
            LogUtil.debug("DownloadManger", "warn");
        }

        @Override
        protected void blockComplete(BaseDownloadTask task) {
            LogUtil.debug("DownloadManger", "blockComplete");
        }

        @Override
        protected void retry(BaseDownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {
            LogUtil.debug("DownloadManger", "retry");
        }

        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            LogUtil.debug("DownloadManger", "pending");
        }

    };

    private static class DownloadManagerHolder {
        private static final DownloadManager instance = new DownloadManager();
    }

    public static DownloadManager getInstance() {
        return DownloadManagerHolder.instance;
    }

    private DownloadManager() { }

    /**
     * 入队下载，会自动过滤重复下载的任务
     */
    public synchronized void enqueueDownloads(List<DownloadTask> tasks) {
        // Synchronized, so concurrent callers build and start their queues one at a time. Null or
        // empty input returns without work.
        if (tasks == null || tasks.size() == 0) {
            return;
        }

        // Stays null when every task is null or already current, and then no queue is created.
        List<BaseDownloadTask> list = null;
        for (DownloadTask task : tasks) {
            if (task == null) {
                continue;
            }
            if (!needsDownload(task)) {
                continue;
            }
            if (list == null) {
                list = new ArrayList<>();
            }
            // Set before queuing. It is cleared on completion or error.
            task.setDownloading(true);

            // The DownloadTask is attached so callbacks can read it back through getTag().
            list.add(FileDownloader.getImpl().create(task.getUrl()).setTag(task));
        }


        if (list != null && list.size() > 0) {
            FileDownloadQueueSet queueSet = new FileDownloadQueueSet(listener);
            // If some other monitor is already installed, the dispatcher is not installed here,
            // and per-task monitor callbacks will not reach tagged listeners.
            if (FileDownloadMonitor.getMonitor() == null) {
                FileDownloadMonitor.setGlobalMonitor(DownloadDispatcher.getInstance());
            }
            // One automatic retry per task, and force re-download so an existing file at the
            // target path is fetched again. Progress callbacks are disabled, and the tasks run one
            // after another.
            queueSet.setAutoRetryTimes(1);
            queueSet.setForceReDownload(true);
            queueSet.disableCallbackProgressTimes();
            queueSet.downloadSequentially(list);
            queueSet.start();
            LogUtil.debug("DownloadManger", "startDownload");
        }

    }

    /**
     * 下载前的过滤:
     * 对比当前版本版本号和目标版本号:
     * １）不一致，重新下载,任务将覆盖原有数据
     * 2）一致，不下载
     */
    public boolean needsDownload(DownloadTask task) {
        // The pack directory is the directory string concatenated directly with the file name, so
        // the directory must end with a separator. For example, "/data/res/" plus "pack1" reads
        // "/data/res/pack1/version". A missing directory or an empty version file means download.
        // Equal contents mean skip, and any other contents mean download and overwrite.
        if (task == null) {
            return false;
        }
        boolean needsDownload = true;
        String targetDir = task.getDirectory() + task.getFileName();
        boolean exists = FileUtils.exists(targetDir);
        if (exists) {
            String path = targetDir + File.separator + "version";
            String contents = FileUtils.readFile(path);
            if (!TextUtils.isEmpty(contents)) {
                needsDownload = !contents.equals(task.getVersion());
            }
        }

        return needsDownload;
    }

    /**
     * 下载成功后的处理
     */
    private void onTaskCompleted(BaseDownloadTask task) {
        DownloadTask downloadTask = (DownloadTask) task.getTag();
        if (downloadTask != null) {
            // The downloaded zip's local path.
            String path = task.getPath();
            String targetDir = downloadTask.getDirectory() + downloadTask.getFileName();
            // Deleting the old pack first keeps files from the previous version from surviving the
            // unpack.
            FileUtils.deleteDirectory(targetDir);
            try {
                //解压到本地并写入version文件
                FileUtils.unzip(path, downloadTask.getDirectory());
                // The version is written only after a successful unzip, so an unpack failure
                // leaves no version file and the next needsDownload asks for the pack again.
                FileUtils.writeString(FileUtils.createFile(targetDir + File.separator + "version", false), downloadTask.getVersion());
                downloadTask.setDownloading(false);
                FileUtils.deleteFile(path);
                DownloadDispatcher.getInstance().dispatchCompleted(task);
            } catch (IOException e) {
                e.printStackTrace();
                onTaskError(task, e);
            }
        }
    }

    /**
     * 下载失败处理
     */
    private void onTaskError(BaseDownloadTask task, Throwable e) {
        // Tasks without an attached DownloadTask produce no dispatch.
        DownloadTask downloadTask = (DownloadTask) task.getTag();
        if (downloadTask != null) {
            downloadTask.setDownloading(false);
            DownloadDispatcher.getInstance().dispatchError(task, e);
        }
    }

}
