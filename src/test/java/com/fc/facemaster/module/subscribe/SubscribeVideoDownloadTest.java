package com.fc.facemaster.module.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.fc.facemaster.download.DownloadManager;
import com.fc.facemaster.download.DownloadTask;
import com.fc.facemaster.storage.StoragePaths;
import com.fc.lib_common.utils.FileUtils;
import com.liulishuo.filedownloader.services.FileDownloadService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SubscribeVideoDownloadTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        System.setProperty("facemaster.api.url", BackendServer.start());
    }

    @AfterClass
    public static void stopBackend() {
        BackendServer.stop();
    }

    @Test
    public void aPaywallVideoIsDownloadedUnzippedAndItsVersionRecorded() throws Exception {
        bindDownloadService();
        String url = BackendServer.start() + "video/sub_old_video.zip";
        byte[] video = readRaw(com.fc.facemaster.R.raw.h);
        upload(url, zip("sub_old_video/sub_old_video.mp4", video));

        String dir = StoragePaths.Paths.subscribeVideoDir;
        DownloadTask task = new DownloadTask("TYPE_SUBSCRIBE_VIDEO", "sub_old_video", url, dir);
        DownloadManager.getInstance().enqueueDownloads(Collections.singletonList(task));

        File version = new File(dir + "sub_old_video" + File.separator + "version");
        for (int i = 0; i < 200 && !version.exists(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertEquals(url, FileUtils.readFile(version.getPath()));
        File mp4 = new File(dir + "sub_old_video" + File.separator + "sub_old_video.mp4");
        assertTrue(mp4.isFile());
        assertEquals(video.length, mp4.length());
    }

    /** FileDownloader's service runs in this process; the host binds it as the OS would. */
    private static void bindDownloadService() {
        Application app = RuntimeEnvironment.getApplication();
        Class<FileDownloadService.SeparateProcessService> type = FileDownloadService.SeparateProcessService.class;
        FileDownloadService service = Robolectric.setupService(type);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, type),
                service.onBind(new Intent(app, type)));
    }

    private static byte[] readRaw(int id) throws IOException {
        try (InputStream in = RuntimeEnvironment.getApplication().getResources().openRawResource(id)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    private static byte[] zip(String entry, byte[] bytes) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry(entry));
            zip.write(bytes);
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    private static void upload(String url, byte[] bytes) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("PUT");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(bytes);
        }
        assertEquals(200, connection.getResponseCode());
        connection.disconnect();
    }
}
