/*
 * Crop screen that UCrop launches through withActivity. It reads UCrop's intent extras (input and
 * output Uri, title, circle flag) and sets up a gesture crop view with a dimmed overlay. The crop
 * view is shown only after the image loads; the load listener animates it in and fits the image to
 * the crop bounds. The done button writes a JPEG and returns UCrop's result extras. Load or crop
 * errors return result code 96 with the throwable, while back and cancel finish without setting a
 * result.
 */
package com.fc.facemaster.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fc.facemaster.R;
import com.fc.lib_common.base.BaseActivity;
import com.fc.lib_common.utils.ClickFilter;
import com.fc.lib_common.utils.LogUtil;
import com.fc.lib_common.utils.ScreenUtils;
import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.OverlayView;
import com.yalantis.ucrop.view.TransformImageView;
import com.yalantis.ucrop.view.UCropView;

public class CropActivity extends BaseActivity {

    @BindView(R.id.d6)
    UCropView mUCropView;
    @BindView(R.id.ss)
    TextView mTitleText;
    @BindView(R.id.fy)
    ViewGroup mHeaderLayout;

    private GestureCropImageView cropImageView;
    private Uri outputUri;

    /**
     * Reads the input and output Uris from the intent and loads the image into the crop view.
     *
     * @param intent Should contain the Uri of the input image and the Uri for the output image.
     */
    private void handleIntent(Intent intent) {
        // These extra keys are the ones UCrop puts into the intent it starts, so they must match
        // exactly.
        Uri inputUri = intent.getParcelableExtra("com.yalantis.ucrop.InputUri");
        outputUri = intent.getParcelableExtra("com.yalantis.ucrop.OutputUri");
        LogUtil.d(simpleName, "size " + cropImageView.getMaxBitmapSize());

        // Both Uris are required. A missing Uri, or an exception from setImageUri, records an
        // error result and finishes.
        if (inputUri != null && outputUri != null) {
            try {
                cropImageView.setImageUri(inputUri, outputUri);
            } catch (Exception e) {
                setError(e);
                finish();
            }
        } else {
            setError(new NullPointerException("Both input and output Uri must be specified"));
            finish();
        }

        // These caps also run on the error paths above, since finish() does not return from the
        // method. They limit the saved crop to 500 by 500 pixels.
        cropImageView.setMaxResultImageSizeX(500);
        cropImageView.setMaxResultImageSizeY(500);
    }

    private void initCropView() {
        final String title = getIntent().getStringExtra("com.yalantis.ucrop.Title");
        mTitleText.setText(title);
        // The circular dim layer is used unless the launcher explicitly passes false.
        boolean cropCircle = getIntent().getBooleanExtra("com.yalantis.ucrop.CircleDimmedLayer", true);

        // Initialize crop image view
        cropImageView = mUCropView.getCropImageView();
        cropImageView.setScaleEnabled(true);
        cropImageView.setRotateEnabled(false);
        cropImageView.setPadding(0, 0, 0, 0);
        // The listener is attached before handleIntent starts loading the image, so the load
        // callbacks reach it. transformListener is a field initialised at construction, so it is
        // already non-null here.
        cropImageView.setTransformImageListener(transformListener);

        // Initialize overlay view
        OverlayView overlayView = mUCropView.getOverlayView();
        overlayView.setDimmedColor(ContextCompat.getColor(this, R.color.an));
        overlayView.setCircleDimmedLayer(cropCircle);
        overlayView.setCropCenter(false);
        overlayView.setShowCropFrame(false);
        overlayView.setShowCropGrid(false);
        // Example for a 1080 by 1920 screen at 3x density. m = 1080 / 12 = 90, so side insets of
        // 90 leave 900 px across. The top margin is then 300 + (1920 - 660 - 900) / 2 = 480.
        // Without the circle, the padding is 0 on the sides and 300 on top.
        int topMargin = ScreenUtils.dp2px(100);
        int m = 0;
        if (cropCircle) {
            // Inset the circle horizontally and center it vertically in the free space
            m = ScreenUtils.screenWidth / 12;
            topMargin += (ScreenUtils.screenHeight - ScreenUtils.dp2px(220) - m * 10) / 2;
        }
        overlayView.setPadding(m, topMargin, m, 0);
        // A ratio of 1 keeps the crop area square; onBitmapCropped later reports this value as the
        // result aspect ratio.
        overlayView.setTargetAspectRatio(1);
        // The overlay stays hidden at first; it and the crop view are revealed by the animation
        // once the image loads.
        overlayView.setVisibility(View.INVISIBLE);

        handleIntent(getIntent());
    }

    /**
     * Packs the crop output into the extras UCrop defines for a successful result, and sets the
     * result to RESULT_OK.
     */
    protected void setResultData(Uri uri, float resultAspectRatio, int offsetX, int offsetY, int imageWidth, int imageHeight) {
        setResult(RESULT_OK, new Intent()
                .putExtra("com.yalantis.ucrop.OutputUri", uri)
                .putExtra("com.yalantis.ucrop.CropAspectRatio", resultAspectRatio)
                .putExtra("com.yalantis.ucrop.ImageWidth", imageWidth)
                .putExtra("com.yalantis.ucrop.ImageHeight", imageHeight)
                .putExtra("com.yalantis.ucrop.OffsetX", offsetX)
                .putExtra("com.yalantis.ucrop.OffsetY", offsetY));
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        initCropView();
    }

    /**
     * Load failures record an error result and close the screen. A completed load triggers the
     * reveal animation; rotation and scale changes are ignored.
     */
    private TransformImageView.TransformImageListener transformListener = new TransformImageView.TransformImageListener() {

        @Override
        public void onLoadFailure(Exception e) {
            setError(e);
            finish();
        }

        @Override
        public void onRotate(float currentAngle) {
        }

        @Override
        public void onScale(float currentScale) {
        }

        @Override
        public void onLoadComplete() {
            // Show the crop view with an animation once the image is loaded
            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.m);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    mUCropView.setVisibility(View.VISIBLE);
                    mUCropView.getOverlayView().setVisibility(View.VISIBLE);
                    // Fitting the image to the crop bounds when the animation starts makes the
                    // image fill the crop area as soon as it becomes visible.
                    cropImageView.setImageToWrapCropBounds();
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            mUCropView.startAnimation(animation);
        }

    };

    @OnClick({R.id.hl, R.id.iv, R.id.i3})
    public void onClick(View v) {
        // Clicks that ClickFilter rejects are ignored, so a repeated tap on done cannot start a
        // second crop.
        if (!ClickFilter.getInstance().canTrigger()) return;
        switch (v.getId()) {
            case R.id.hl:
            case R.id.iv:
                finish();
                break;
            case R.id.i3:
                cropAndSave();
                break;
            default:
                break;
        }
    }

    @Override
    protected View getStatusBarView() {
        return mHeaderLayout;
    }

    private void cropAndSave() {
        // Saves at JPEG quality 85 to the output Uri that handleIntent passed to setImageUri. On
        // success the result extras are set before finishing; on failure an error result is set
        // instead.
        cropImageView.cropAndSaveImage(Bitmap.CompressFormat.JPEG, 85,
                new BitmapCropCallback() {

                    @Override
                    public void onBitmapCropped(Uri uri, int offsetX, int offsetY, int imageWidth, int imageHeight) {
                        setResultData(uri, cropImageView.getTargetAspectRatio(), offsetX, offsetY, imageWidth, imageHeight);
                        finish();
                    }

                    @Override
                    public void onCropFailure(Throwable t) {
                        setError(t);
                        finish();
                    }
                });
    }

    private void setError(Throwable throwable) {
        // Result code 96 marks an error, and the throwable travels under UCrop's error extra key.
        setResult(96, new Intent().putExtra("com.yalantis.ucrop.Error", throwable));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a5;
    }
}
