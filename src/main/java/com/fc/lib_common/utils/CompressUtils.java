/*
 * Gzips a whole byte array in memory and unzips one back into a byte array. Failures surface as
 * IOException.
 */
package com.fc.lib_common.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Gzip of the encrypted request body and of the response content.
 */
public class CompressUtils {

    public static byte[] compress(byte[] data) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(out);
        gzip.write(data);
        // Closing finishes the gzip stream and writes its trailer, so the bytes must be taken only
        // after this.
        gzip.close();
        return out.toByteArray();
    }

    public static byte[] decompress(byte[] data) throws IOException {
        GZIPInputStream gzip = new GZIPInputStream(new ByteArrayInputStream(data));
        try {
            // Reads the inflated stream to its end. The finally closes it even when reading fails.
            return StreamUtils.readBytes(gzip);
        } finally {
            gzip.close();
        }
    }
}
