/*
 * Runs the app's config fetch against a local backend under Robolectric and checks that the
 * subscribe video named in that config ends up on disk, unzipped, with its version recorded. The
 * API URL is set as a system property before any test runs. A second property picks which config
 * the backend answers with, and it is cleared when the class ends. The test binds the
 * FileDownloader service in-process first, then fetches the config and polls the main looper until
 * the version file has content.
 */
package com.fc.facemaster.module.subscribe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.fc.facemaster.config.ConfigManager;
import com.fc.facemaster.storage.StoragePaths;
import com.fc.lib_common.utils.FileUtils;
import com.liulishuo.filedownloader.services.FileDownloadService;

import java.io.File;
import java.util.concurrent.TimeUnit;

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
        // Set in @BeforeClass so the URL exists before any app code in the tests runs; start()
        // returns the base URL the backend listens on.
        System.setProperty("facemaster.api.url", BackendServer.start());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("backend.config");
        BackendServer.stop();
    }

    @Test
    public void aVideoFromTheConfigIsDownloadedUnzippedAndItsVersionRecorded() throws Exception {
        // The service is bound before the config fetch so that downloads started by the fetch can
        // reach it in this process.
        bindDownloadService();
        // From here the stand-in answers stubs/backend/video_config.json: sub_old_video, from raw/h.mp4.
        System.setProperty("backend.config", "video_config.json");
        ConfigManager.getInstance().fetchConfig();

        String dir = StoragePaths.Paths.subscribeVideoDir + "sub_old_video" + File.separator;
        File version = new File(dir + "version");
        // Polls up to 300 rounds, each advancing the main looper by 50 ms and sleeping 20 ms of
        // real time, so it gives up after about 6 s of real time; length() is 0 both while the
        // file is missing and while it is empty.
        for (int i = 0; i < 300 && version.length() == 0; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        // The version file holds the zip's download URL, which is the backend base URL followed by
        // video/sub_old_video.zip.
        assertEquals(BackendServer.start() + "video/sub_old_video.zip", FileUtils.readFile(version.getPath()));
        // The unzipped video must have the byte length of raw/h.mp4; the relative path is resolved
        // from the test run's working directory.
        assertEquals(new File("../src/main/res/raw/h.mp4").length(), new File(dir + "sub_old_video.mp4").length());
        assertEquals(dir + "sub_old_video.mp4", SubscribeVideoManager.getInstance().findVideoUrl("sub_old_video"));
    }

    /** FileDownloader's service runs in this process; the host binds it as the OS would. */
    private static void bindDownloadService() {
        Application app = RuntimeEnvironment.getApplication();
        Class<FileDownloadService.SeparateProcessService> type = FileDownloadService.SeparateProcessService.class;
        // setupService creates the service and runs its onCreate, and the IBinder from onBind is
        // registered so a bindService call for that component gets it.
        FileDownloadService service = Robolectric.setupService(type);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, type),
                service.onBind(new Intent(app, type)));
    }
}
