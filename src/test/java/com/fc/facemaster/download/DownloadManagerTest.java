/*
 * Checks DownloadManager.needsDownload against the version file kept in the task's folder. A
 * download is wanted when the folder or file is missing or holds a different URL, and not when the
 * file holds the task's own URL.
 */
package com.fc.facemaster.download;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {
    /**
     * Used here only as text for the version file to match.
     */
    private static final String URL = "http://127.0.0.1:1/video/sub_old_video.zip";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aVideoIsFetchedAgainOnlyWhenItsRecordedVersionDiffers() throws IOException {
        String dir = folder.getRoot().getPath() + File.separator;
        DownloadTask task = new DownloadTask("TYPE_SUBSCRIBE_VIDEO", "sub_old_video", URL, dir);
        assertTrue("nothing downloaded yet", DownloadManager.getInstance().needsDownload(task));

        // The version file sits at dir, then the task name given as the second constructor
        // argument, then version.
        File versionFile = new File(folder.newFolder("sub_old_video"), "version");
        write(versionFile, URL);
        assertFalse(DownloadManager.getInstance().needsDownload(task));

        write(versionFile, "http://127.0.0.1:1/video/old.zip");
        assertTrue(DownloadManager.getInstance().needsDownload(task));
    }

    private static void write(File file, String text) throws IOException {
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(text);
        }
    }
}
