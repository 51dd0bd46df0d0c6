/*
 * Runs the two-photo detection flow for either a baby-prediction or a love-match function received
 * through the launch intent. For a BabyFunction, a race picker is shown first, and the chosen race
 * both triggers the upload of both images and goes into the request. For the love function, stored
 * S3 info for the first image is reused when present, so only the second image is uploaded before
 * detection starts. Otherwise both images are uploaded. createRequestBody builds the request from
 * the uploaded image fields once uploads finish. onDetectSuccess shows a retry dialog instead of
 * sending the report when both detected faces have the same gender.
 */
package com.fc.facemaster.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.Transition;
import com.fc.facemaster.FaceMasterApp;
import com.fc.facemaster.R;
import com.fc.facemaster.api.request.ApiRequest;
import com.fc.facemaster.api.request.BabyRequest;
import com.fc.facemaster.api.request.LoveRequest;
import com.fc.facemaster.dialog.RaceSelectDialogFragment;
import com.fc.facemaster.function.BabyFunction;
import com.fc.facemaster.function.LoveFunction;
import com.fc.facemaster.function.base.BaseFaceFunction;
import com.fc.facemaster.storage.StoragePaths;
import com.fc.lib_common.amazon.AmazonS3Utils;
import com.fc.lib_common.image.ImageLoaderManager;
import com.fc.lib_common.rx.ResultTransformer;
import com.fc.lib_common.utils.BitmapUtils;
import com.fc.lib_common.utils.DeviceUtils;

import io.reactivex.functions.Consumer;

import java.util.Random;

public class BabyDetectActivity extends BaseDoubleDetectActivity implements RaceSelectDialogFragment.OnRaceSelectedListener {
    private String race;

    /**
     * A null activity or function makes this a silent no-op. The function travels in the intent
     * extra under the key "function".
     */
    public static void launch(Activity activity, BaseFaceFunction function) {
        if (activity != null && function != null) {
            Intent intent = new Intent(activity, BabyDetectActivity.class);
            intent.putExtra("function", function);
            activity.startActivity(intent);
        }
    }

    @Override
    public ApiRequest createRequestBody() {
        if (function instanceof BabyFunction) {
            // nextInt(2) returns 0 or 1, so the child gender is picked at random with even odds: 0
            // gives "male" and 1 gives "female". The race was stored by onRaceSelected before the
            // uploads began.
            int gender = new Random().nextInt(2);
            return new BabyRequest(uploadedImage1, uploadedImage2, race, gender == 0 ? "male" : "female");

        } else {
            // Any function that is not a BabyFunction gets a LoveRequest built from the same two
            // uploaded images.
            return new LoveRequest(uploadedImage1, uploadedImage2);
        }
    }

    @Override
    protected void onDetectSuccess() {
        showFaceResults();
        // Reports only mixed-gender pairs. For example, two faces both detected as the same gender
        // end at the retry dialog, and sendReport is not called.
        if (faceInfo1.mGender.equals(faceInfo2.mGender)) {
            showRetryDialog(R.string.ae, false);
        } else {
            sendReport();
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        if (function instanceof BabyFunction) {
            RaceSelectDialogFragment.show(getSupportFragmentManager());
        } else {
            // The cast assumes every non-baby function reaching here is a LoveFunction.
            LoveFunction loveFunction = (LoveFunction) function;
            // Without stored S3 info both images go through the shared upload path. With it, the
            // stored info stands in for the first upload.
            if (loveFunction.getS3ImageInfo() == null) {
                uploadImages();
            } else {
                recropFirstImage();
                uploadedImage1 = loveFunction.getS3ImageInfo();
                uploadSecondImage();
            }
        }
    }

    /**
     * 上传第二张图片
     */
    private void uploadSecondImage() {
        // The upload result passes through ResultTransformer before the consumer sees it. The
        // subscription is registered through addDisposable.
        addDisposable(AmazonS3Utils.uploadImage(BabyDetectActivity.this, function.getSecondImage().createAmazonUploadInfo())
                .compose(new ResultTransformer())
                .subscribe(new Consumer<AmazonS3Utils.UploadInfo>() {
                    @Override
                    public void accept(AmazonS3Utils.UploadInfo uploadInfo) throws Exception {
                        // A failed upload shows the retry dialog; detection is not started.
                        if (uploadInfo.isSuccess()) {
                            uploadedImage2 = uploadInfo.getS3Info();
                            detectFaces();
                        } else {
                            showRetryDialog(R.string.g1, true);
                        }
                    }
                }));
    }

    /**
     * 重新剪切第一张图片
     */
    private void recropFirstImage() {
        ImageLoaderManager.getInstance().loadTarget(this, image1.getPath(), new RequestOptions(), new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                // The file name combines the device id and the current time in milliseconds, so
                // repeated saves do not overwrite each other. The bitmap arrives asynchronously,
                // so image1's path changes only once loading completes.
                String cropped = StoragePaths.Paths.appDir + "temp/avatar/" + DeviceUtils.getDeviceId(FaceMasterApp.getAppContext()) + "crop_" + System.currentTimeMillis() + ".jpg";
                BitmapUtils.saveBitmap(bitmap, cropped, Bitmap.CompressFormat.JPEG);
                image1.setPath(cropped);
            }
        });
    }

    @Override
    public void onRaceSelected(String race) {
        // An empty or null race ends the screen and deletes the local images instead of uploading.
        if (TextUtils.isEmpty(race)) {
            finish();
            cleanupLocalImages();
        } else {
            this.race = race;
            uploadImages();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a2;
    }
}
