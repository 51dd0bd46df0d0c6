package com.fc.lib_common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileUtilsTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void unzipRecreatesNestedFoldersAndContents() throws Exception {
        File zip = temp.newFile("pack.zip");
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
        out.putNextEntry(new ZipEntry("pack/"));
        out.putNextEntry(new ZipEntry("pack/a.txt"));
        out.write("first".getBytes("UTF-8"));
        out.putNextEntry(new ZipEntry("pack/sub/b.txt"));
        out.write("second".getBytes("UTF-8"));
        out.close();
        String dir = temp.newFolder("out").getPath() + File.separator;

        FileUtils.unzip(zip.getPath(), dir);

        assertEquals("first", FileUtils.readFile(dir + "pack/a.txt"));
        assertEquals("second", FileUtils.readFile(dir + "pack/sub/b.txt"));
    }

    @Test
    public void writtenStringReadsBackAndDeletedDirectoryIsGone() throws Exception {
        String dir = temp.getRoot().getPath() + File.separator + "pack";
        File version = FileUtils.createFile(dir + File.separator + "version", false);
        FileUtils.writeString(version, "v2");
        assertEquals("v2", FileUtils.readFile(version.getPath()));

        FileUtils.deleteDirectory(dir);
        assertFalse(FileUtils.exists(dir));
        assertNull(FileUtils.readFile(version.getPath()));
    }
}
