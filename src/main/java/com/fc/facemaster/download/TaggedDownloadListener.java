/*
 * Base class for download observers identified by a tag string. Every callback is empty, so
 * subclasses override only the ones they need. DownloadDispatcher delivers per-task callbacks only
 * when this tag equals the tag of the task's DownloadTask. onCompleted and onError are outside
 * IMonitor and arrive after DownloadManager's unpack step.
 */
package com.fc.facemaster.download;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadMonitor;

public class TaggedDownloadListener implements FileDownloadMonitor.IMonitor {
    private String tag;

    public TaggedDownloadListener(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    @Override
    public void onRequestStart(int count, boolean serial, FileDownloadListener downloadListener) { }

    @Override
    public void onRequestStart(BaseDownloadTask task) { }

    @Override
    public void onTaskBegin(BaseDownloadTask task) { }

    @Override
    public void onTaskStarted(BaseDownloadTask task) { }

    @Override
    public void onTaskOver(BaseDownloadTask task) { }

    /**
     * Called only after the pack is unpacked and its version file is written.
     */
    public void onCompleted(BaseDownloadTask task) { }

    public void onError(BaseDownloadTask task, Throwable e) { }
}
