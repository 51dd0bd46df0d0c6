/*
 * Detection screen for a beauty-contest comparison of two images. Both images are uploaded to
 * Amazon S3, and then detectFaces runs with a ContestRequest built from the two upload results. If
 * the function already carries S3 info for the first image, only the second is uploaded here.
 * Otherwise the inherited uploadImages handles the uploads. A Lottie animation starts 250 ms after
 * the views are initialised.
 */
package com.fc.facemaster.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.fc.facemaster.R;
import com.fc.facemaster.api.request.ApiRequest;
import com.fc.facemaster.api.request.ContestRequest;
import com.fc.facemaster.function.BeautyContestFunction;
import com.fc.facemaster.function.base.BaseFaceFunction;
import com.fc.facemaster.widget.BaseLottieAnimationView;
import com.fc.lib_common.amazon.AmazonS3Utils;
import com.fc.lib_common.rx.ResultTransformer;

import io.reactivex.functions.Consumer;

public class ContestDetectActivity extends BaseDoubleDetectActivity {

    @BindView(R.id.kg)
    BaseLottieAnimationView mVsLottieAnim;

    public static void start(Activity launcher, BaseFaceFunction function) {
        if (launcher == null || function == null) {
            return;
        }
        Intent intent = new Intent(launcher, ContestDetectActivity.class);
        intent.putExtra("function", function);
        launcher.startActivity(intent);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        // Posting with a 250 ms delay runs playAnimation on the view's message queue after
        // initialisation has finished.
        mVsLottieAnim.postDelayed(new Runnable() {
            @Override
            public void run() {
                mVsLottieAnim.playAnimation();
            }
        }, 250);

        // The cast assumes the launching function is a BeautyContestFunction; any other type
        // throws ClassCastException here.
        BeautyContestFunction contestFunction = (BeautyContestFunction) function;
        if (contestFunction.getS3ImageInfo() == null) {
            uploadImages();
        } else {
            // Reuses the first image's earlier upload result, so only the second image needs
            // uploading before detection.
            uploadedImage1 = contestFunction.getS3ImageInfo();
            uploadSecondImage();
        }
    }

    private void uploadSecondImage() {
        // The subscription is registered with addDisposable. detectFaces runs only when the upload
        // reports success; on an unsuccessful result nothing further happens in this method.
        addDisposable(AmazonS3Utils.uploadImage(this, function.getSecondImage().createAmazonUploadInfo())
                .compose(new ResultTransformer())
                .subscribe(new Consumer<AmazonS3Utils.UploadInfo>() {
                    @Override
                    public void accept(AmazonS3Utils.UploadInfo info) throws Exception {
                        if (info.isSuccess()) {
                            uploadedImage2 = info.getS3Info();
                            detectFaces();
                        }
                    }
                }));
    }

    @Override
    public ApiRequest createRequestBody() {
        // Both uploaded-image fields must be set before detectFaces builds this request. Both
        // success paths above set them first.
        return new ContestRequest(uploadedImage1, uploadedImage2);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a4;
    }
}
