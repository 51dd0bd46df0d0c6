// Stand-in for the AWS SDK's TransferUtility (not served): uploads a file's bytes on a background
// thread with an HTTP PUT to the client's store, reporting progress, then COMPLETED, or the error
// and FAILED when the store can't be reached or refuses the object.
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.content.Context;

import com.amazonaws.services.s3.AmazonS3Client;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

public class TransferUtility {
    private static final AtomicInteger nextId = new AtomicInteger(1);

    private final AmazonS3Client s3;

    /**
     * The context is ignored; the SDK keeps its transfers in a local database, but here a transfer
     * lives only in its own thread.
     */
    public TransferUtility(AmazonS3Client s3, Context context) {
        this.s3 = s3;
    }

    public TransferObserver upload(final String bucket, final String key, final File file) {
        final TransferObserver observer = new TransferObserver(nextId.getAndIncrement());
        // Each upload runs on a new plain thread with no retry, pause, resume or cancel, all of
        // which the SDK offers.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    put(bucket, key, file, observer);
                    observer.changeState(TransferState.COMPLETED);
                } catch (Exception e) {
                    observer.fail(e);
                }
            }
        }, "TransferUtility-" + key).start();
        return observer;
    }

    private void put(String bucket, String key, File file, TransferObserver observer) throws IOException {
        String url = s3.getResourceUrl(bucket, key);
        if (url == null) {
            throw new IOException("No image store is set (facemaster.api.url)");
        }
        long total = file.length();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            connection.setFixedLengthStreamingMode(total);
            // Every upload is labeled image/jpeg whatever the file holds, a fixed type the SDK
            // does not force.
            connection.setRequestProperty("Content-Type", "image/jpeg");
            observer.changeState(TransferState.IN_PROGRESS);
            InputStream in = new FileInputStream(file);
            try {
                OutputStream out = connection.getOutputStream();
                byte[] buffer = new byte[8192];
                long sent = 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    sent += read;
                    observer.changeProgress(sent, total);
                }
                out.close();
            } finally {
                in.close();
            }
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                throw new IOException("Image store answered " + code + " for " + url);
            }
        } finally {
            connection.disconnect();
        }
    }
}
