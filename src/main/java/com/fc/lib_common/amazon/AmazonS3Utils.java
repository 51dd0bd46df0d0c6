/*
 * Uploads local image files to Amazon S3 and reports each outcome through RxJava. A Cognito
 * credentials provider and an S3 client are built lazily, kept in static fields and shared by
 * every upload, while each upload gets its own TransferUtility over that client. uploadImage
 * checks the network, its arguments and the file, then derives a key from the path generator and
 * an MD5 of the file. It emits the caller's UploadInfo with its status set and completes, and
 * uploadImages zips several such streams into one array. Each failure branch reports through the
 * status field and a normal completion rather than through onError.
 */
package com.fc.lib_common.amazon;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.S3ClientOptions;
import com.fc.lib_common.rx.ResultTransformer;
import com.fc.lib_common.utils.DeviceUtils;
import com.fc.lib_common.utils.LogUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.util.Random;

public class AmazonS3Utils {

    /**
     * Built on first use and then reused for the life of the process; nothing in this class resets
     * them.
     */
    private static AmazonS3Client s3Client;
    private static CognitoCachingCredentialsProvider credentialsProvider;
    /**
     * Decides the S3 object key for each upload; generateKey is its only reader.
     */
    private static ImagePathGenerator pathGenerator = new DefaultImagePathGenerator();

    /**
     * Passing the application context keeps the static provider from holding on to an Activity.
     */
    private static CognitoCachingCredentialsProvider getCredentialsProvider(Context context) {
        if (credentialsProvider == null) {
            credentialsProvider = new CognitoCachingCredentialsProvider(
                    context.getApplicationContext(),
                    "us-west-2:YOUR_COGNITO_IDENTITY_POOL_ID",
                    Regions.fromName("us-west-2")
            );
        }

        return credentialsProvider;
    }

    public static AmazonS3Client getS3Client(Context context) {
        if (s3Client == null) {
            s3Client = new AmazonS3Client(getCredentialsProvider(context.getApplicationContext()));
            s3Client.setRegion(Region.getRegion(Regions.fromName("us-west-2")));

            // Accelerate mode sends requests to the S3 Transfer Acceleration endpoint instead of
            // the regular regional one.
            s3Client.setS3ClientOptions(S3ClientOptions.builder().setAccelerateModeEnabled(true).build());
        }

        return s3Client;
    }

    public static TransferUtility getTransferUtility(Context context) {
        // Every call creates a new TransferUtility, but all of them share the cached client.
        return new TransferUtility(getS3Client(context.getApplicationContext()), context.getApplicationContext());
    }

    @SuppressLint("CheckResult")
    public static Observable<UploadInfo[]> uploadImages(final Context context, UploadInfo[] infos) {

        // One lazy Observable per info; none of them starts work until the zipped result is
        // subscribed.
        Observable<UploadInfo>[] observables = new Observable[infos.length];

        for (int i=0; i<infos.length; i++) {
            observables[i] = uploadImage(context, infos[i]);
        }

        // zipArray waits for one item from every source and emits a single array in input order.
        // With delayError false it stops as soon as any source errors, and an empty input
        // completes without emitting.
        return Observable.zipArray(new Function<Object[], UploadInfo[]>() {
            @Override
            public UploadInfo[] apply(Object[] o) throws Exception {
                return this.collectUploadInfos(o);
            }

            public UploadInfo[] collectUploadInfos(Object[] objArray) {
                UploadInfo[] uploadInfos = new UploadInfo[objArray.length];
                for (int j=0; j< objArray.length; j++) {
                    // A slot whose item is not an UploadInfo stays null, which keeps positions
                    // aligned with the input.
                    if (objArray[j] instanceof UploadInfo) {
                        uploadInfos[j] = (UploadInfo) objArray[j];
                    }
                }

                return uploadInfos;
            }
        }, false, Observable.bufferSize(), observables);
    }

    /**
     * Emits the same UploadInfo it was given, updated with a status and, on success, with s3Info;
     * the work starts when the stream is subscribed.
     */
    public static Observable<UploadInfo> uploadImage(final Context context, final UploadInfo info) {

        return Observable.create(new ObservableOnSubscribe<UploadInfo>() {
            @Override
            public void subscribe(ObservableEmitter<UploadInfo> emitter) throws Exception {

                // Each early exit sets a failure status, emits the info once and completes, so a
                // zipped caller still receives an item for this slot.
                if (!DeviceUtils.isNetworkAvailable(context)) {
                    info.status = UploadInfo.STATUS_NET_FAILED;
                    emitter.onNext(info);
                    emitter.onComplete();
                    return;
                }

                // TextUtils.isEmpty treats a null path the same as an empty one.
                if (context == null || TextUtils.isEmpty(info.filePath)) {
                    info.status = UploadInfo.STATUS_PARAM_FAILED;
                    emitter.onNext(info);
                    emitter.onComplete();
                    return;
                }

                File localFile = new File(info.filePath);

                LogUtil.debug("AmazonS3Utils", "uploadImage filePath: " + info.filePath);

                // A directory, or a path with nothing at it, cannot be uploaded and yields
                // STATUS_FILE_FAILED.
                if (localFile.isDirectory() || !localFile.exists()) {
                    info.status = UploadInfo.STATUS_FILE_FAILED;
                    emitter.onNext(info);
                    emitter.onComplete();
                    return;
                }

                final String key = generateKey(info.type, context);
                // The MD5 is the empty string if hashing failed, and the upload still goes ahead.
                final String md5 = computeMd5(localFile);

                // Starts the transfer at once; the listener below is attached to the observer
                // returned here.
                TransferObserver upload = getTransferUtility(context).upload("example-upload-bucket",
                        key, localFile);

                upload.setTransferListener(new TransferListener() {
                    @Override
                    public void onStateChanged(int id, TransferState state) {
                        // COMPLETED ends the stream with success, CANCELED or FAILED with a failure;
                        // after onError has ended it, a later FAILED emits nothing more.
                        switch (state) {
                            case IN_PROGRESS:
                                LogUtil.debug("AmazonS3Utils", "Begin to upload file : key = " + key + " ||| md5 = " + md5);
                                break;
                            case COMPLETED:
                                // The locally computed MD5 is stored as the etag, alongside the
                                // key and the caller's dimensions.
                                info.s3Info = new S3ImageInfo(key, md5, info.width, info.height);
                                info.status = UploadInfo.STATUS_SUCCESS;

                                emitter.onNext(info);
                                emitter.onComplete();
                                LogUtil.debug("AmazonS3Utils", "upload file Success! : url = http://cdn.example/" + key);
                                break;
                            case CANCELED:
                            case FAILED:
                                info.status = UploadInfo.STATUS_UPLOAD_FAILED;
                                emitter.onNext(info);
                                emitter.onComplete();
                                break;
                            default:
                                // do nothing
                        }
                    }

                    @Override
                    public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {

                    }

                    @Override
                    public void onError(int id, Exception ex) {

                        String errorMsg = ex.getMessage();
                        LogUtil.debug("AmazonS3Utils", "errorMsg = " + errorMsg);
                        if (!TextUtils.isEmpty(errorMsg)) {
                            errorMsg.contains("RequestTimeTooSkewed");
                        }

                        LogUtil.error("AmazonS3Utils", ex, "上传失败,请重试!");

                        // The exception is kept on the info so subscribers can inspect the cause,
                        // while the stream still completes normally.
                        info.status = UploadInfo.STATUS_UPLOAD_FAILED;
                        info.error = ex;

                        emitter.onNext(info);
                        emitter.onComplete();
                    }
                });

            }
        }).compose(new ResultTransformer());
    }

    /**
     * Delegates to the current path generator and passes the type through unchanged.
     */
    private static String generateKey(int type, Context context) {
        return pathGenerator.generatePath(type, context);
    }

    /**
     * Maps the whole file read-only into memory and hashes it in one update. Any exception is
     * printed and the empty string is returned, and the stream is closed whenever it was opened.
     */
    public static String computeMd5(File localFile) {

        FileInputStream in = null;
        String md5Result = "";

        try {
            in = new FileInputStream(localFile);
            MessageDigest digester = MessageDigest.getInstance("MD5");

            FileChannel ch = in.getChannel();
            MappedByteBuffer byteBuffer = ch.map(FileChannel.MapMode.READ_ONLY, 0,
                    localFile.length());

            digester.update(byteBuffer);

            byte[] bytes = digester.digest();

            // Signum 1 keeps the value non-negative, so a digest whose first byte is 0x80 or more
            // is not read as negative.
            BigInteger bigInt = new BigInteger(1, bytes);

            // Padded to 32 hex characters, so leading zero digits stay.
            md5Result = String.format("%032x", bigInt);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return md5Result;
    }

    /**
     * Builds a string of the given length from 62 digits and letters, each drawn independently; a
     * length of 0 or less gives an empty string.
     */
    public static String randomString(int length) {
        Random random = new Random();
        StringBuilder stringBuilder = new StringBuilder();

        String candidates = "0123456789AaBbCcDdEeFfGgHhIiJjKkLlMmNnOoPpQqRrSsTtUuVvWwXxYyZz";
        int candidatesLength = candidates.length();
        for (int j=0; j< length; j++) {
            stringBuilder.append(candidates.charAt(random.nextInt(candidatesLength)));
        }

        return stringBuilder.toString();
    }

    /**
     * Holds one upload's input (size, path and type) and its outcome (status, S3 info and error);
     * uploadImage updates it in place.
     */
    public static class UploadInfo {

        /**
         * Status codes: 0 before any outcome, 1 on success, and a distinct negative value for each
         * kind of failure.
         */
        public static final int STATUS_NORMAL = 0;
        public static final int STATUS_SUCCESS = 1;
        public static final int STATUS_PARAM_FAILED = -1;
        public static final int STATUS_FILE_FAILED = -2;
        public static final int STATUS_UPLOAD_FAILED = -3;
        public static final int STATUS_NET_FAILED = -4;

        int width;
        int height;
        String filePath;

        int type;
        S3ImageInfo s3Info;
        int status = STATUS_NORMAL;
        Throwable error;

        public UploadInfo(int width, int height, String filePath, int type) {
            this.width = width;
            this.height = height;
            this.filePath = filePath;
            this.type = type;
        }

        /**
         * uploadImage sets this only when the transfer completes.
         */
        public S3ImageInfo getS3Info() {
            return s3Info;
        }

        public int getStatus() {
            return status;
        }

        public boolean isSuccess() {
            return STATUS_SUCCESS == status;
        }

        @Override
        public String toString() {
            // Status and error are left out of this text.
            return new StringBuffer("AmazonUploadInfo{")
                    .append("mWidth=").append(width)
                    .append(", mHeight=").append(height)
                    .append(", mFilePath='").append(filePath).append('\'')
                    .append(", mType=").append(type)
                    .append(", mS3Info=").append(s3Info)
                    .append('}')
                    .toString();
        }
    }
}
