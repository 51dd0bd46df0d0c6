package com.fc.facemaster.download;

/**
 * A zip to download from a URL and unzip into the directory, where it lands as
 * getDirectory() + getFileName(). The version is written there after unzipping, and a task whose
 * version is already there is not downloaded again. Without a version of its own (the config's
 * down_load_bean may carry one), the URL stands for it.
 */
public class DownloadTask {
    private String tag;
    private String name;
    private String url;
    private String directory;
    private String version;
    private transient boolean downloading;

    public DownloadTask(String tag, String name, String url, String directory) {
        this.tag = tag;
        this.name = name;
        this.url = url;
        this.directory = directory;
    }

    /** Matched against TaggedDownloadListener.getTag() to route the task's callbacks. */
    public String getTag() {
        return tag;
    }

    public String getName() {
        return name;
    }

    /** The zip holds a folder of this name. */
    public String getFileName() {
        return name;
    }

    public String getDirectory() {
        return directory;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version != null ? version : url;
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }
}
