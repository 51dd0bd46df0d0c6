/*
 * Holds the app's file system locations as static strings, each built once when Paths is first
 * used. The roots come from external storage and from the app context's cache and OBB directories.
 * The file and folder paths are built by joining text onto those roots.
 */
package com.fc.facemaster.storage;

import android.os.Environment;

import com.fc.facemaster.FaceMasterApp;

import java.io.File;

public class StoragePaths {
    public static class Paths {
        public static final String externalStorageRoot = Environment.getExternalStorageDirectory().getPath();

        /**
         * Calls FaceMasterApp.getAppContext() at class load time, so the context has to be
         * obtainable before Paths is first touched.
         */
        public static final String cacheRoot = FaceMasterApp.getAppContext().getCacheDir().getPath();

        // Falls back to a folder on external storage when there is no OBB directory
        public static final String appFilesRoot = FaceMasterApp.getAppContext().getObbDir() == null ?
                externalStorageRoot + "/FaceMaster" : FaceMasterApp.getAppContext().getObbDir().getPath();

        /**
         * Always under external storage, unlike appFilesRoot, which uses the OBB directory when
         * there is one.
         */
        public static final String appDir = externalStorageRoot + "/FaceMaster/";

        /**
         * File.separator joins the root, but the rest of the path uses a literal "/".
         */
        public static final String cameraPhotoFile = appFilesRoot + File.separator + "camera/face_master.jpg";

        public static final String reportDir = appDir + "report/";

        public static final String subscribeVideoDir = appFilesRoot + File.separator + "subscribe_video/";
    }
}
