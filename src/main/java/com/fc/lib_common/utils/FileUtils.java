/*
 * Static file helpers over java.io: existence checks, deleting a file or a whole tree, reading and
 * writing UTF-8 text, creating files or directories with their parents, and unpacking a zip into a
 * directory. unzip calls createFile for each entry and StreamUtils to move the bytes. Every stream
 * opened here is closed through close, which swallows close errors.
 */
package com.fc.lib_common.utils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * <b>文件工具</b>
 */
public class FileUtils {

    public static boolean isFileExists(String path) {
        // A null path gives false instead of reaching the File constructor.
        return path != null && new File(path).exists();
    }

    public static boolean exists(String path) {
        return isFileExists(path);
    }

    public static boolean deleteFile(String path) {
        File file = new File(path);
        // Only a regular file is removed; a directory or a missing path returns false and nothing
        // is deleted.
        return file.isFile() && file.delete();
    }

    /**
     * Deletes the directory with everything in it.
     */
    public static boolean deleteDirectory(String path) {
        return deleteRecursively(new File(path));
    }

    private static boolean deleteRecursively(File file) {
        // listFiles returns null for a plain file or an unreadable directory, so the recursion
        // stops there and only the entry itself is deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children go first because File.delete refuses a non-empty directory. Their
                // results are ignored, so the value returned is just whether the top entry went
                // away.
                deleteRecursively(child);
            }
        }
        return file.delete();
    }

    /**
     * Returns the file's text, or null when it cannot be read.
     */
    public static String readFile(String path) {
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            // Reads the whole stream into memory and decodes it as UTF-8. A missing file throws
            // FileNotFoundException, an IOException, from the constructor and ends in the catch as
            // null.
            return new String(StreamUtils.readBytes(in), "UTF-8");
        } catch (IOException e) {
            return null;
        } finally {
            // in is still null when opening failed, which close tolerates.
            close(in);
        }
    }

    public static void writeString(File file, String content) throws IOException {
        OutputStream out = new FileOutputStream(file);
        try {
            // FileOutputStream opens without append, so existing contents are replaced. A failed
            // write still closes the stream and then propagates.
            out.write(content.getBytes("UTF-8"));
        } finally {
            close(out);
        }
    }

    /**
     * Creates the file, or the directory when isDirectory is set, with its missing parents.
     */
    public static File createFile(String path, boolean isDirectory) throws IOException {
        File file = new File(path);
        if (isDirectory) {
            // An existing directory is accepted as it is. Only a path that is still not a
            // directory after mkdirs fails is reported as an IOException.
            if (!file.isDirectory() && !file.mkdirs()) {
                throw new IOException("cannot create directory " + path);
            }
            return file;
        }
        File parent = file.getParentFile();
        // A path with no parent component, such as a bare file name, skips parent creation.
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("cannot create directory " + parent);
        }
        // An existing file is returned untouched and is not truncated, so repeated calls give the
        // same file.
        if (!file.exists() && !file.createNewFile()) {
            throw new IOException("cannot create file " + path);
        }
        return file;
    }

    /**
     * Extracts every entry of the zip into the directory, keeping the folders inside it.
     */
    public static void unzip(String zipPath, String directory) throws IOException {
        ZipInputStream in = new ZipInputStream(new FileInputStream(zipPath));
        try {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                // Entry names are resolved under the target directory, so a nested name like
                // a/b.txt recreates its folders there.
                File target = new File(directory, entry.getName());
                if (entry.isDirectory()) {
                    createFile(target.getPath(), true);
                } else {
                    // createFile makes the entry's parent folders even when the zip has no
                    // directory entry for them.
                    OutputStream out = new FileOutputStream(createFile(target.getPath(), false));
                    try {
                        // ZipInputStream reports end of stream at the end of the current entry, so
                        // each output receives just that entry's bytes.
                        StreamUtils.copy(in, out);
                    } finally {
                        close(out);
                    }
                }
            }
        } finally {
            close(in);
        }
    }

    /**
     * Close errors are dropped so they never replace the result or the exception of the main
     * operation.
     */
    private static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
