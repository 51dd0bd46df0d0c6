/*
 * Runs a single-photo face test as a chain of network steps: initViews starts the scan animation
 * and uploads the function's first image to S3. A successful upload triggers face detection on the
 * stored copy, and a detected face leads, two seconds later, to a report request whose kind
 * depends on function.getType(). The uploaded image and the first detected face are kept in fields
 * because the later steps reuse them. Each failure shows a dialog whose action repeats the failed
 * step. A successful report is saved, announced on the event bus and opened as a result page
 * before this screen finishes.
 */
package com.fc.facemaster.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.fc.facemaster.api.request.DailyFaceRequest;
import com.fc.facemaster.api.request.ExoticRequest;
import com.fc.facemaster.api.request.FaceDetectRequest;
import com.fc.facemaster.api.request.OldRequest;
import com.fc.facemaster.api.result.FaceDetectResult;
import com.fc.facemaster.dialog.AlertDialogFragment;
import com.fc.facemaster.dialog.DatePickerDialogFragment;
import com.fc.facemaster.function.base.BaseFaceFunction;
import com.fc.facemaster.module.exotic.selector.ExoticSelector;
import com.fc.facemaster.stat.StatUploader;
import com.fc.facemaster.widget.FaceScanView;
import com.fc.lib_common.amazon.AmazonS3Utils;
import com.fc.lib_common.amazon.S3ImageInfo;
import com.fc.lib_common.rx.ResultTransformer;
import com.fc.lib_common.eventbus.EventBusUtils;
import com.fc.lib_common.eventbus.EventMessage;
import com.fc.lib_common.utils.ClickFilter;
import com.fc.lib_common.utils.LogUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

/** 单人测试 */
public class SingleDetectActivity extends BaseDetectActivity implements DatePickerDialogFragment.DateSelectListener {

    @BindView(R.id.ss)
    TextView mTitleText;
    @BindView(R.id.fy)
    ViewGroup mHeaderLayout;
    @BindView(R.id.ew)
    FaceScanView mFaceFsv;

    /**
     * Set only by a successful upload; detectFace and every report request send it, so neither
     * step may run before uploadImage has succeeded.
     */
    private S3ImageInfo uploadedImage;
    /**
     * First face from the detection result; the type 1 report reads its age, so that branch
     * depends on detection having succeeded.
     */
    private FaceInfo faceInfo;
    // 日期选择结果
    private String userInput = "";

    /**
     * Does nothing when either argument is null; putExtra accepts the function only because
     * BaseFaceFunction is Serializable or Parcelable.
     */
    public static void startDetect(Activity from, BaseFaceFunction function) {
        if (from == null || function == null) return;
        Intent intent = new Intent(from, SingleDetectActivity.class);
        intent.putExtra("function", function);
        from.startActivity(intent);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        if (function == null) {
            finish();
            return;
        }
        BaseFaceFunction.Image img = function.getFirstImage();
        if (img == null || TextUtils.isEmpty(img.getPath())) {
            finish();
            return;
        }
        mTitleText.setText(function.getTitleResId());
        mFaceFsv.setImagePath(img.getPath());

        // The scan animation runs during the network steps and receives face data only after
        // detection returns.
        mFaceFsv.startScan();
        uploadImage();
    }

    @Override
    protected View getStatusBarView() {
        return mHeaderLayout;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac;
    }

    @OnClick(R.id.hl)
    public void onClick(View v) {
        // ClickFilter drops taps that come too fast; closing removes the local images before
        // finishing, just as the retry dialog's negative button does.
        if (!ClickFilter.getInstance().canTrigger()) return;
        cleanupLocalImages();
        finish();
    }


    /**
     * Step 1. Results pass through ResultTransformer; on success the S3 info is stored and
     * detection starts, otherwise the upload status is turned into an error dialog.
     */
    private void uploadImage() {
        LogUtil.d(simpleName, "Step 1 : uploadImage");
        addDisposable(AmazonS3Utils.uploadImage(this, function.getFirstImage().createAmazonUploadInfo())
                .compose(new ResultTransformer())
                .subscribe(new Consumer<AmazonS3Utils.UploadInfo>() {
                    @Override
                    public void accept(AmazonS3Utils.UploadInfo uploadInfo) throws Exception {
                        if (uploadInfo.isSuccess()) {
                            LogUtil.d(simpleName, "uploadImage success!");
                            uploadedImage = uploadInfo.getS3Info();
                            detectFace();
                        } else {
                            LogUtil.d(simpleName, "uploadImage failed!");
                            showUploadError(uploadInfo.getStatus());
                        }
                    }
                }));
    }

    /**
     * Status -4 gets its own message (g1) and every other status the generic c8 message; both go
     * to the same retry dialog.
     */
    private void showUploadError(int errorCode) {
        int errorStringId;
        if (-4 == errorCode) {
            errorStringId = R.string.g1;
        } else {
            errorStringId = R.string.c8;
        }
        showRetryDialog(errorStringId);
    }

    /**
     * Negative cleans up local images and closes the screen; positive reruns uploadImage, so this
     * retry always starts again from the upload.
     */
    private void showRetryDialog(int msgId) {
        AlertDialogFragment.showWithCancelable(getSupportFragmentManager(), getString(msgId), false,
                new AlertDialogFragment.ButtonListener() {
                    @Override
                    public void onNegative() {
                        cleanupLocalImages();
                        finish();
                    }

                    @Override
                    public void onPositive() {
                        uploadImage();
                    }
                });
    }

    /**
     * Step 2. A null or empty face list and a stream error both show the c8 dialog whose action
     * reruns only detectFace, so the already uploaded image is reused.
     */
    private void detectFace() {
        LogUtil.d(simpleName, "Step 2 : faceDetect");
        StatUploader.reportOptStat(new StatEvent()
                .withOpCode("scan_req_detect")
                .withPageStat(String.valueOf(function.getType())));
        FaceDetectRequest faceDetectRequest = new FaceDetectRequest(uploadedImage);
        addDisposable(ApiClient.getInstance().faceDetect(faceDetectRequest)
                .compose(new ResultTransformer())
                .subscribe(new Consumer<FaceDetectResult>() {
                    @Override
                    public void accept(FaceDetectResult faceDetectResult) throws Exception {
                        LogUtil.d(simpleName, "faceDetectResult:", faceDetectResult);
                        if (faceDetectResult == null
                                || faceDetectResult.mFaceInfoList == null
                                || faceDetectResult.mFaceInfoList.isEmpty()) {
                            showDialogWithAction(R.string.c8, new Runnable() {
                                @Override
                                public void run() {
                                    detectFace();
                                }
                            });
                        } else {
                            // Only the first face in the list is used; any further faces are
                            // ignored.
                            faceInfo = faceDetectResult.mFaceInfoList.get(0);
                            mFaceFsv.setFaceData(faceInfo);

                            // onScanFinished is posted on the scan view's queue 2000 ms after the
                            // face data is handed to it.
                            mFaceFsv.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    onScanFinished();
                                }
                            }, 2000);
                        }
                        // scan_succ_detect is reported whenever a response arrives, including the
                        // empty-result case that showed the retry dialog.
                        StatUploader.reportOptStat(new StatEvent()
                                .withOpCode("scan_succ_detect")
                                .withPageStat(String.valueOf(function.getType())));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d(simpleName, "faceDetectResult error", throwable.getMessage());
                        showDialogWithAction(R.string.c8, new Runnable() {
                            @Override
                            public void run() {
                                detectFace();
                            }
                        });
                        StatUploader.reportOptStat(new StatEvent()
                                .withOpCode("scan_fail_detect")
                                .withPageStat(String.valueOf(function.getType()))
                                .withOpOption(throwable.getMessage()));
                    }
                }));
    }

    /**
     * Type 2 first needs a date: the picker's callback onDateSelected stores it and then requests
     * the report; every other type requests the report straight away.
     */
    private void onScanFinished() {
        if (function.getType() != 2) {
            requestFunResult();
        } else {
            DatePickerDialogFragment.show(getSupportFragmentManager());
        }
    }

    @Override
    public void onDateSelected(String date) {
        userInput = date;
        requestFunResult();
    }

    /**
     * Step 3. Builds a request for the function type from the uploaded image and sends it through
     * function.requestReport. A stream error shows the c9 dialog whose action reruns only this
     * step.
     */
    public void requestFunResult() {
        LogUtil.d(simpleName, "Step 3 : requestFunResult");
        if (function == null) return;
        StatUploader.reportOptStat(new StatEvent()
                .withOpCode("scan_req_report")
                .withPageStat(String.valueOf(function.getType())));
        FaceDetectRequest request = null;
        int funId = function.getType();
        switch (funId) {
            case 1:
                // mAge is parsed with Integer.parseInt, e.g. "25" becomes 25; a non-numeric value
                // throws NumberFormatException. The -1 is passed through as given.
                request = new OldRequest(uploadedImage, Integer.parseInt(faceInfo.mAge), -1);
                break;
            case 2:
                request = new DailyFaceRequest(uploadedImage, userInput);
                break;
            case 7:
                // The exotic choice is read from ExoticSelector's current static selection, not
                // from this screen.
                request = new ExoticRequest(uploadedImage, ExoticSelector.getSelected());
                break;
            // Types 4 and 13 send the plain detection request carrying only the uploaded image.
            case 4:
            case 13:
                request = new FaceDetectRequest(uploadedImage);
                break;
        }
        // Any type without a case here returns after the scan_req_report stat, with no request and
        // no dialog.
        if (request == null) return;

        addDisposable(
                function.requestReport(request)
                .compose(new ResultTransformer())
                .subscribe(new Consumer<BaseReportDTO>() {
                    @Override
                    public void accept(BaseReportDTO baseReportDTO) throws Exception {
                        // handleReport may already have finished the activity; the success stat is
                        // still sent afterwards.
                        handleReport(baseReportDTO);
                        StatUploader.reportOptStat(new StatEvent()
                                .withOpCode("scan_succ_report")
                                .withPageStat(String.valueOf(function.getType())));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.e(simpleName, "requestFunResult", throwable.getMessage());
                        showDialogWithAction(R.string.c9,
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        requestFunResult();
                                    }
                                });
                        StatUploader.reportOptStat(new StatEvent()
                                .withOpCode("scan_fail_report")
                                .withPageStat(String.valueOf(function.getType()))
                                .withOpOption(throwable.getMessage()));
                    }
                }));
    }

    /**
     * A null report is ignored. An OK report gets the first image's local path and the current
     * wall-clock time attached, is saved and then shown. A report that is not OK leads to the c9
     * retry dialog.
     */
    private void handleReport(BaseReportDTO report) {
        if (report == null) return;
        if (report.isOK()) {
            ArrayList<String> localImages = new ArrayList<>();
            localImages.add(function.getFirstImage().getPath());
            report.setLocalImages(localImages);
            report.setCreateLocalTime(System.currentTimeMillis());
            saveReport(report);
            showResult(report);
        } else {
            LogUtil.e(simpleName, "getReport error");
            showRetryDialog(R.string.c9, false);
        }
    }

    /**
     * EventMessage(1) is posted only after function.saveResult returns, so subscribers react once
     * the report is stored.
     */
    private void saveReport(BaseReportDTO report) {
        function.saveResult(report);
        EventBusUtils.post(new EventMessage(1));
    }

    /**
     * finish runs after the result page is started, so leaving the result page does not return to
     * this scanning screen.
     */
    private void showResult(BaseReportDTO report) {
        LogUtil.d(simpleName, "Step 4 : showResult");
        function.showResultPage(this, report);
        finish();
    }
}
