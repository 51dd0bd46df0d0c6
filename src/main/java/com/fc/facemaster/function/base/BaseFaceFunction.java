/*
 * Base class for camera-driven face functions. It collects cropped photos in an image list, opens
 * the camera screen and the result screen, and builds report fragments from typed report data. A
 * photo comes in through handleCropResult, which appends it and then passes control to the
 * subclass's nextAfterCrop. reset deletes each stored photo file and empties the list. Subclasses
 * supply the report request, the fragment type and the share text; T is the request type taken by
 * requestReport, and R is the report type used for fragments and sharing.
 */
package com.fc.facemaster.function.base;

import android.app.Activity;
import android.text.TextUtils;

import com.fc.facemaster.activity.CameraActivity;
import com.fc.facemaster.activity.ReportResultActivity;
import com.fc.facemaster.api.bean.BaseReportDTO;
import com.fc.facemaster.api.bean.stat.StatEvent;
import com.fc.facemaster.api.request.ApiRequest;
import com.fc.facemaster.fragment.report.BaseReportFragment;
import com.fc.facemaster.stat.StatUploader;
import com.fc.lib_common.amazon.AmazonS3Utils;
import com.fc.lib_common.utils.FileUtils;
import com.fc.lib_common.utils.LogUtil;

import io.reactivex.Observable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseFaceFunction<T extends ApiRequest, R extends BaseReportDTO> extends BaseFunction {
    public static final String FUNCTION = "function";

    protected List<Image> images = new ArrayList<>();

    public BaseFaceFunction(int function) {
        super(function);
    }

    public List<Image> getImages() {
        return images;
    }

    public Image getFirstImage() {
        // Returns null only when the list itself is null. On a non-null empty list, get(0) throws,
        // so callers need at least one image.
        return images != null ? images.get(0) : null;
    }

    public Image getSecondImage() {
        // Same rule as getFirstImage, but callers need at least two images in the list.
        return images != null ? images.get(1) : null;
    }

    /**
     * Null images are dropped. If setImages(null) was called, the list is recreated before
     * appending.
     */
    public void addImage(Image image) {
        if (image == null) {
            return;
        }
        if (images == null) {
            images = new ArrayList<>();
        }
        images.add(image);
    }

    public void setImages(List<Image> images) {
        this.images = images;
    }

    public int getCameraTitleResId() {
        return titleResId;
    }

    public abstract void nextAfterCrop(Activity activity);

    public void reset() {
        deleteLocalImages();
    }

    public abstract Observable<? extends BaseReportDTO> requestReport(T request);

    public abstract BaseReportFragment newReportFragment();

    /**
     * Each call builds a new fragment through newReportFragment and gives it the report before
     * returning it.
     */
    public BaseReportFragment getReportFragment(R reportDTO) {
        BaseReportFragment fragment = newReportFragment();
        fragment.setReport(reportDTO);
        return fragment;
    }

    /**
     * Does nothing here; subclasses may override it to keep a report.
     */
    public void saveResult(BaseReportDTO reportDTO) {
    }

    public void startTakePic(Activity activity) {
        CameraActivity.start(activity, this);
    }

    /**
     * Records a scan_start_func event only when fromStat is non-empty; the event carries this
     * function's type and the calling page. It then defers to the overridable
     * startTakePic(Activity), so subclasses can change how the camera opens without losing the
     * stat.
     */
    public final void startTakePic(Activity activity, String fromStat) {
        if (!TextUtils.isEmpty(fromStat)) {
            StatEvent event = new StatEvent()
                    .withOpCode("scan_start_func")
                    .withOpOption(String.valueOf(getType()))
                    .withPageStat(fromStat);
            StatUploader.reportOptStat(event);
        }
        startTakePic(activity);
    }

    /**
     * The image is appended before nextAfterCrop runs, so the subclass already sees it in the
     * list.
     */
    public void handleCropResult(Activity activity, Image image) {
        addImage(image);
        nextAfterCrop(activity);
    }

    /**
     * Deletes the file on disk for each non-null image, then empties the list. Does nothing for a
     * null or empty list.
     */
    public void deleteLocalImages() {
        if (images == null || images.isEmpty()) {
            return;
        }
        for (Image image : images) {
            if (image != null) {
                LogUtil.d("BaseFaceFunction", "delete path = "+image.getPath());
                FileUtils.deleteFile(image.getPath());
            }
        }
        clearImages();
    }

    public void clearImages() {
        if (images != null) {
            images.clear();
        }
    }

    public void showResultPage(Activity activity, BaseReportDTO result) {
        ReportResultActivity.start(activity, this, result);
    }

    public abstract String getShareText(R result);

    /**
     * Serializable because the enclosing function, which is itself Serializable, holds these in a
     * field.
     */
    public static class Image implements Serializable {
        private String mPath;
        private int mType;
        private int mWidth;
        private int mHeight;

        /**
         * Defaults the type to 1.
         */
        public Image(String path, int width, int height) {
            this(path, 1, width, height);
        }

        public Image(String path, int type, int width, int height) {
            mPath = path;
            mType = type;
            mWidth = width;
            mHeight = height;
        }

        public int getWidth() {
            return mWidth;
        }

        public void setSize(int width, int height) {
            mWidth = width;
            mHeight = height;
        }

        public int getHeight() {
            return mHeight;
        }

        public String getPath() {
            return mPath;
        }

        public void setPath(String path) {
            mPath = path;
        }

        public int getType() {
            return mType;
        }

        public void setType(int type) {
            mType = type;
        }

        /**
         * Passes width, height, path and type to the S3 upload descriptor, in that order.
         */
        public AmazonS3Utils.UploadInfo createAmazonUploadInfo() {
            return new AmazonS3Utils.UploadInfo(mWidth, mHeight, mPath, mType);
        }
    }
}
