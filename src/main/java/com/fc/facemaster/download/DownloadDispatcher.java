/*
 * A global FileDownloader monitor that fans download callbacks out to registered
 * TaggedDownloadListeners. Per-task callbacks go only to listeners whose tag equals the tag of the
 * DownloadTask that DownloadManager attached to the BaseDownloadTask. The batch-level
 * onRequestStart goes to every listener. DownloadManager installs this as the global monitor and
 * calls dispatchCompleted and dispatchError itself after its own post-processing. The class has no
 * way to remove a listener, so registered listeners stay for the life of the object.
 */
package com.fc.facemaster.download;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadMonitor;

import java.util.ArrayList;
import java.util.List;

public class DownloadDispatcher implements FileDownloadMonitor.IMonitor {
    /**
     * A plain ArrayList, with null entries tolerated and skipped in every dispatch loop.
     */
    private List<TaggedDownloadListener> listeners;

    private static final class DownloadDispatcherHolder {
        private static final DownloadDispatcher instance = new DownloadDispatcher();
    }

    public static DownloadDispatcher getInstance() {
        return DownloadDispatcherHolder.instance;
    }

    /**
     * The constructor is public, yet DownloadManager only installs and dispatches to the holder's
     * instance. Listeners added to any other instance therefore receive nothing from it.
     */
    public DownloadDispatcher() {
        listeners = new ArrayList<>();
    }

    public void addListener(TaggedDownloadListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onRequestStart(int count, boolean serial, FileDownloadListener downloadListener) {
        // This batch callback carries no single task, so there is nothing to match tags against.
        for (TaggedDownloadListener listener : listeners) {
            if (listener != null) {
                listener.onRequestStart(count, serial, downloadListener);
            }
        }
    }

    @Override
    public void onRequestStart(BaseDownloadTask task) {
        for (TaggedDownloadListener listener : listeners) {
            if (listener != null) {
                // The cast expects the tag set by DownloadManager. A missing DownloadTask, a null
                // DownloadTask tag, or a non-matching listener tag means that listener is skipped,
                // so a listener with a null tag never matches.
                DownloadTask downloadTask = (DownloadTask) task.getTag();
                if (downloadTask != null && downloadTask.getTag() != null &&
                        downloadTask.getTag().equals(listener.getTag())) {
                    listener.onRequestStart(task);
                }
            }
        }
    }

    @Override
    public void onTaskBegin(BaseDownloadTask task) {
        for (TaggedDownloadListener listener : listeners) {
            if (listener != null) {
                DownloadTask downloadTask = (DownloadTask) task.getTag();
                if (downloadTask != null && downloadTask.getTag() != null &&
                        downloadTask.getTag().equals(listener.getTag())) {
                    listener.onTaskBegin(task);
                }
            }
        }
    }

    @Override
    public void onTaskStarted(BaseDownloadTask task) {
        for (TaggedDownloadListener listener : listeners) {
            if (listener != null) {
                DownloadTask downloadTask = (DownloadTask) task.getTag();
                if (downloadTask != null && downloadTask.getTag() != null &&
                        downloadTask.getTag().equals(listener.getTag())) {
                    listener.onTaskStarted(task);
                }
            }
        }
    }

    @Override
    public void onTaskOver(BaseDownloadTask task) {
        for (TaggedDownloadListener listener : listeners) {
            if (listener != null) {
                DownloadTask downloadTask = (DownloadTask) task.getTag();
                if (downloadTask != null && downloadTask.getTag() != null &&
                        downloadTask.getTag().equals(listener.getTag())) {
                    listener.onTaskOver(task);
                }
            }
        }
    }

    /**
     * Not an IMonitor callback. DownloadManager calls it only after the zip is unpacked and the
     * version file is written, so matching listeners see finished content.
     */
    public void dispatchCompleted(BaseDownloadTask task) {
        for (TaggedDownloadListener listener : listeners) {
            if (listener != null) {
                DownloadTask downloadTask = (DownloadTask) task.getTag();
                if (downloadTask != null && downloadTask.getTag() != null &&
                        downloadTask.getTag().equals(listener.getTag())) {
                    listener.onCompleted(task);
                }
            }
        }
    }

    /**
     * Carries the throwable from either a failed download or a failed unpack.
     */
    public void dispatchError(BaseDownloadTask task, Throwable e) {
        for (TaggedDownloadListener listener : listeners) {
            if (listener != null) {
                DownloadTask downloadTask = (DownloadTask) task.getTag();
                if (downloadTask != null && downloadTask.getTag() != null &&
                        downloadTask.getTag().equals(listener.getTag())) {
                    listener.onError(task, e);
                }
            }
        }
    }
}
