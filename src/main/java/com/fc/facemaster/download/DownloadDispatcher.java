package com.fc.facemaster.download;

import com.liulishuo.filedownloader.a_2;
import com.liulishuo.filedownloader.i;
import com.liulishuo.filedownloader.l;

import java.util.ArrayList;
import java.util.List;

public class DownloadDispatcher implements l.a_2 {
    /**
     * Plain ArrayList with no synchronization; listeners are never removed and duplicates are
     * kept.
     */
    private List<TaggedDownloadListener> listeners;

    private static final class DownloadDispatcherHolder {
        private static final DownloadDispatcher instance = new DownloadDispatcher();
    }

    public static DownloadDispatcher getInstance() {
        return DownloadDispatcherHolder.instance;
    }

    public DownloadDispatcher() {
        listeners = new ArrayList<>();
    }

    public void addListener(TaggedDownloadListener listener) {
        listeners.add(listener);
    }

    /**
     * The queue-level callback has no task, so it goes to every listener regardless of tag.
     */
    @Override
    public void a(int count, boolean serial, i downloadListener) {
        for (TaggedDownloadListener listener : listeners) {
            if (listener != null) {
                listener.a(count, serial, downloadListener);
            }
        }
    }

    /**
     * Tasks whose DownloadTask or tag is null reach no listener.
     */
    @Override
    public void a(a_2 task) {
        for (TaggedDownloadListener listener : listeners) {
            if (listener != null) {
                DownloadTask downloadTask = (DownloadTask) task.t();
                if (downloadTask != null && downloadTask.getTag() != null &&
                        downloadTask.getTag().equals(listener.getTag())) {
                    listener.a(task);
                }
            }
        }
    }

    @Override
    public void b(a_2 task) {
        for (TaggedDownloadListener listener : listeners) {
            if (listener != null) {
                DownloadTask downloadTask = (DownloadTask) task.t();
                if (downloadTask != null && downloadTask.getTag() != null &&
                        downloadTask.getTag().equals(listener.getTag())) {
                    listener.b(task);
                }
            }
        }
    }

    @Override
    public void c(a_2 task) {
        for (TaggedDownloadListener listener : listeners) {
            if (listener != null) {
                DownloadTask downloadTask = (DownloadTask) task.t();
                if (downloadTask != null && downloadTask.getTag() != null &&
                        downloadTask.getTag().equals(listener.getTag())) {
                    listener.c(task);
                }
            }
        }
    }

    @Override
    public void d(a_2 task) {
        for (TaggedDownloadListener listener : listeners) {
            if (listener != null) {
                DownloadTask downloadTask = (DownloadTask) task.t();
                if (downloadTask != null && downloadTask.getTag() != null &&
                        downloadTask.getTag().equals(listener.getTag())) {
                    listener.d(task);
                }
            }
        }
    }

    /**
     * Fired by DownloadManager after unzip and version write, not by the library.
     */
    public void dispatchWarn(a_2 task) {
        for (TaggedDownloadListener listener : listeners) {
            if (listener != null) {
                DownloadTask downloadTask = (DownloadTask) task.t();
                if (downloadTask != null && downloadTask.getTag() != null &&
                        downloadTask.getTag().equals(listener.getTag())) {
                    listener.onWarn(task);
                }
            }
        }
    }

    public void dispatchError(a_2 task, Throwable e) {
        for (TaggedDownloadListener listener : listeners) {
            if (listener != null) {
                DownloadTask downloadTask = (DownloadTask) task.t();
                if (downloadTask != null && downloadTask.getTag() != null &&
                        downloadTask.getTag().equals(listener.getTag())) {
                    listener.onError(task, e);
                }
            }
        }
    }
}
