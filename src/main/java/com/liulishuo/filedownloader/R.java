package com.liulishuo.filedownloader;

public final class R {

    public static final class string {
        public static final int default_filedownloader_notification_content;
        public static final int default_filedownloader_notification_title;

        static {
            default_filedownloader_notification_content = 2131755112;
            default_filedownloader_notification_title = 2131755113;
        }
    }
}
