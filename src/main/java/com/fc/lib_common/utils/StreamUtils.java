package com.fc.lib_common.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * <b>StreamUtils</b>
 *
 */
public class StreamUtils {

    public static byte[] readBytes(InputStream source) throws IOException {
        ByteArrayOutputStream readBytes = new ByteArrayOutputStream();
        copy(source, readBytes);
        return readBytes.toByteArray();
    }

    /**
     * 流复制
     *
     * @param input  输入流
     * @param output 输出流
     * @return 字节数
     * @throws IOException
     */
    public static int copy(InputStream input, OutputStream output) throws IOException {
        long count = copyLong(input, output);
        if (count > Integer.MAX_VALUE) {
            return -1;
        }
        return (int) count;
    }

    /**
     * Copy bytes from an <tt>InputStream</tt> to an
     * <tt>OutputStream</tt>.
     *
     * @param input  the <tt>InputStream</tt> to read from
     * @param output the <tt>OutputStream</tt> to write to
     * @return the number of bytes copied
     * @throws IOException In case of an I/O problem
     */
    public static long copyLong(InputStream input, OutputStream output) throws IOException {
        byte buffer[] = new byte[4096];
        return copyWithBuffer(input, output, buffer);
    }

    public static long copyWithBuffer(InputStream input, OutputStream output, byte[] buffer) throws IOException {
        long count = 0L;
        do {
            int n = input.read(buffer);
            if (-1 != n) {
                output.write(buffer, 0, n);
                count += n;
            } else {
                return count;
            }
        } while (true);
    }

}
