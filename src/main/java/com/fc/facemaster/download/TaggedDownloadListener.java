package com.fc.facemaster.download;

import com.liulishuo.filedownloader.a_2;
import com.liulishuo.filedownloader.i;
import com.liulishuo.filedownloader.l;

public class TaggedDownloadListener implements l.a_2 {
    private String tag;

    public TaggedDownloadListener(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    @Override
    public void a(int count, boolean serial, i downloadListener) { }

    @Override
    public void a(a_2 task) { }

    @Override
    public void b(a_2 task) { }

    @Override
    public void c(a_2 task) { }

    @Override
    public void d(a_2 task) { }

    /**
     * Called after a completed download has been unzipped and versioned.
     */
    public void onWarn(a_2 task) { }

    public void onError(a_2 task, Throwable e) { }
}
