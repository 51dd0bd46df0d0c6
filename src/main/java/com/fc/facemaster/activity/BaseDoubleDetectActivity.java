/*
 * Base screen that analyses a pair of face photos: it shows both with a scanning animation,
 * uploads them to S3, runs face detection on each, then requests a report and opens the function's
 * result page. The chain is uploadImages, then detectFaces, then onDetectSuccess (draw landmarks,
 * then sendReport), then handleReport and showResult. Subclasses build the report request in
 * createRequestBody from the image, upload and face fields filled along the way. Failures show a
 * BaseDetectActivity dialog that either reruns the failed step or leaves. The detect and report
 * requests and their outcomes are sent as stat events tagged with the function type.
 */
package com.fc.facemaster.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fc.facemaster.R;
import com.fc.facemaster.api.ApiClient;
import com.fc.facemaster.api.bean.BaseReportDTO;
import com.fc.facemaster.api.bean.FaceInfo;
import com.fc.facemaster.api.bean.stat.StatEvent;
import com.fc.facemaster.api.request.ApiRequest;
import com.fc.facemaster.api.request.FaceDetectRequest;
import com.fc.facemaster.api.result.FaceDetectResult;
import com.fc.facemaster.function.base.BaseFaceFunction;
import com.fc.facemaster.stat.StatUploader;
import com.fc.facemaster.widget.FaceScanView;
import com.fc.lib_common.amazon.AmazonS3Utils;
import com.fc.lib_common.amazon.S3ImageInfo;
import com.fc.lib_common.rx.ResultTransformer;
import com.fc.lib_common.utils.LogUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDoubleDetectActivity extends BaseDetectActivity {

    /**
     * The first two images of the function, set in initViews; image1 pairs with uploadedImage1 and
     * faceInfo1, and image2 with the "2" fields.
     */
    protected BaseFaceFunction.Image image1;

    protected BaseFaceFunction.Image image2;

    /**
     * S3 results of a fully successful upload; detectFaces returns at once while either is null.
     */
    protected S3ImageInfo uploadedImage1;

    protected S3ImageInfo uploadedImage2;

    /**
     * The first face detected in each image, set inside the zip function of detectFaces.
     */
    protected FaceInfo faceInfo1;

    protected FaceInfo faceInfo2;

    @BindView(R.id.fy)
    ViewGroup mHeaderLayout;

    @BindView(R.id.ss)
    TextView mTitleText;

    @BindView(R.id.ex)
    FaceScanView mFaceFsv1;

    @BindView(R.id.ey)
    FaceScanView mFaceFsv2;

    /**
     * Counts every uploadImages call, including automatic re-uploads: call 1 gives 1 and uploads,
     * call 2 gives 2 and uploads, call 3 gives 3 and shows the retry dialog, so there are at most
     * two upload attempts.
     */
    private int retryCount;

    /**
     * The header close button asks for exit confirmation, just like Back.
     */
    @OnClick(R.id.hl)
    public void onClick(View view) {

        showExitConfirm();
    }

    /**
     * 发送请求报告请求
     *
     */
    public void sendReport() {

        StatUploader.reportOptStat(new StatEvent().withOpCode("scan_req_report").withPageStat(String.valueOf(function.getType())));

        ApiRequest apiRequest = createRequestBody();

        // A null request from the subclass stops the flow after logging; no dialog is shown.
        if (apiRequest == null) {
            LogUtil.debug(simpleName, "requestBody is null!!!");
            return;
        }

        // On failure the dialog's retry reruns the whole sendReport, which calls createRequestBody
        // again; the error message goes into the failure stat.
        addDisposable(function.requestReport(apiRequest)
                .compose(new ResultTransformer())
                .subscribe(new Consumer<BaseReportDTO>() {
                    @Override
                    public void accept(BaseReportDTO reportDTO) throws Exception {

                        handleReport(reportDTO);
                        StatUploader.reportOptStat(new StatEvent().withOpCode("scan_succ_report").withPageStat(String.valueOf(function.getType())));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        LogUtil.error(simpleName, "requestFunResult", throwable.getMessage());
                        showDialogWithAction(R.string.c9, new Runnable() {
                            @Override
                            public void run() {
                                sendReport();
                            }
                        });
                        StatUploader.reportOptStat(new StatEvent().withOpCode("scan_fail_report").withPageStat(String.valueOf(function.getType())).withOpOption(throwable.getMessage()));
                    }
                }));
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        List<BaseFaceFunction.Image> images = this.function.getImages();
        // Two images are required; with fewer the screen finishes before any view is set.
        if (null == images || images.size() < 2) {
            finish();
            return;
        }
        image1 = images.get(0);
        image2 = images.get(1);
        mTitleText.setText(function.getTitleResId());
        // Both scan animations start before any upload begins.
        mFaceFsv1.setImagePath(image1.getPath());
        mFaceFsv1.startScan();
        mFaceFsv2.setImagePath(image2.getPath());
        mFaceFsv2.startScan();
    }

    @Override
    protected View getStatusBarView() {
        return mHeaderLayout;
    }

    /**
     * 上传图片
     *
     */
    public void uploadImages() {

        retryCount++;
        if (retryCount > 2) {
            showRetryDialog(R.string.g1, true);
            return;
        }

        AmazonS3Utils.UploadInfo uploadInfo1 = image1.createAmazonUploadInfo();
        AmazonS3Utils.UploadInfo uploadInfo2 = image2.createAmazonUploadInfo();

        addDisposable(AmazonS3Utils.uploadImages(this, new AmazonS3Utils.UploadInfo[]{uploadInfo1, uploadInfo2})
                .subscribe(new Consumer<AmazonS3Utils.UploadInfo[]>() {
                    @Override
                    public void accept(AmazonS3Utils.UploadInfo[] uploadInfos) throws Exception {

                        boolean needReUpload = false;
                        // One null or failed entry is enough to re-upload both images, and that
                        // call counts toward the limit.
                        for (AmazonS3Utils.UploadInfo uploadInfo : uploadInfos) {
                            if (null == uploadInfo || !uploadInfo.isSuccess()) {
                                needReUpload = true;
                                break;
                            }
                        }

                        if (needReUpload) {
                            LogUtil.warn(simpleName,"reUpload images!!!");
                            uploadImages();
                            return;
                        }

                        uploadedImage1 = uploadInfos[0].getS3Info();
                        uploadedImage2 = uploadInfos[1].getS3Info();
                        detectFaces();
                    }
                }));
    }

    /**
     * 检测面部
     *
     */
    protected void detectFaces() {
        // Returns silently unless both uploads succeeded.
        if (null == uploadedImage1 || null == uploadedImage2) {
            return;
        }

        StatUploader.reportOptStat(new StatEvent().withOpCode("scan_req_detect").withPageStat(String.valueOf(function.getType())));

        FaceDetectRequest request1 = new FaceDetectRequest(uploadedImage1);
        Observable observable1 = ApiClient.getInstance().faceDetect(request1).compose(new ResultTransformer());

        FaceDetectRequest request2 = new FaceDetectRequest(uploadedImage2);
        Observable observable2 = ApiClient.getInstance().faceDetect(request2).compose(new ResultTransformer());

        // zip waits for both detections. The result is valid only when each response has at least
        // one face, and the first face of each is kept. For example, if result1 holds three faces
        // and result2 is empty, the result is invalid and the faceInfo fields are not assigned.
        addDisposable(Observable.zip(observable1, observable2, new BiFunction<FaceDetectResult, FaceDetectResult, Boolean>() {
            @Override
            public Boolean apply(FaceDetectResult result1, FaceDetectResult result2) throws Exception {

                boolean valid = true;

                if (null == result1 || null == result1.mFaceInfoList || result1.mFaceInfoList.isEmpty()) {
                    valid = false;
                } else if (null == result2 || null == result2.mFaceInfoList || result2.mFaceInfoList.isEmpty()) {
                    valid = false;
                } else {
                    faceInfo1 = result1.mFaceInfoList.get(0);
                    faceInfo2 = result2.mFaceInfoList.get(0);
                    valid = null != faceInfo1 && null != faceInfo2;
                }

                return valid;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean valid) throws Exception {
                if (valid) {
                    onDetectSuccess();
                } else {
                    // Retry reruns detection on the already uploaded images without uploading
                    // again.
                    showDialogWithAction(R.string.c8, new Runnable() {
                        @Override
                        public void run() {
                            detectFaces();
                        }
                    });
                }
                StatUploader.reportOptStat(new StatEvent().withOpCode("scan_succ_detect").withPageStat(String.valueOf(function.getType())));
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                showDialogWithAction(R.string.c8, new Runnable() {
                    @Override
                    public void run() {
                        detectFaces();
                    }
                });
                StatUploader.reportOptStat(new StatEvent().withOpCode("scan_fail_detect").withPageStat(String.valueOf(function.getType())).withOpOption(throwable.getMessage()));
            }
        }));
    }

    /**
     * Landmarks are drawn before the report is requested, so the faces show while the report
     * loads.
     */
    protected void onDetectSuccess() {

        showFaceResults();
        sendReport();
    }

    /**
     * 显示面部标记结果
     *
     */
    protected void showFaceResults() {

        // A face without landmark data is not drawn on its scan view.
        if (null != faceInfo1.mLandmark) {
            mFaceFsv1.setFaceData(faceInfo1);
        }
        if (null != faceInfo2.mLandmark) {
            mFaceFsv2.setFaceData(faceInfo2);
        }
    }

    /**
     * 处理报告
     *
     * @param reportDTO reportDTO
     */
    protected void handleReport(BaseReportDTO reportDTO) {

        if (null == reportDTO) {
            return;
        }
        // On OK, attaches both local image paths in order and the current millis before showing
        // the result. Otherwise the retry dialog with takePic false restarts the capture flow.
        if (reportDTO.isOK()) {
            ArrayList<String> localImages = new ArrayList<>();
            List<BaseFaceFunction.Image> images = this.function.getImages();
            localImages.add(images.get(0).getPath());
            localImages.add(images.get(1).getPath());
            reportDTO.setLocalImages(localImages);
            reportDTO.setCreateLocalTime(System.currentTimeMillis());
            showResult(reportDTO);
        } else {
            LogUtil.error(simpleName, "getReport error");
            showRetryDialog(R.string.c9, false);
        }
    }

    /**
     * 准备显示结果
     *
     * @param reportDTO reportDTO
     */
    private void showResult(BaseReportDTO reportDTO) {

        LogUtil.debug(simpleName, "showResult");
        function.showResultPage(this, reportDTO);
        // The screen closes after opening the result page, so Back from the result does not return
        // here.
        finish();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Each FaceScanView is released only when its field is non-null.
        if(mFaceFsv1 != null){
            mFaceFsv1.release();
        }
        if(mFaceFsv2 != null){
            mFaceFsv2.release();
        }
    }

    /**
     * Returning null makes sendReport stop without sending a request.
     */
    public abstract ApiRequest createRequestBody();
}
