/*
 * Camera screen that captures or picks a photo for a face function and hands the result to that
 * function. The function arrives serialized under the "function" extra and is read in
 * beforeRequestPermissions. The base class does the capture, camera switching and flash work, and
 * this class only updates the flash button and reports stats. startCrop sends the source image to
 * CropActivity through UCrop with a 1:1 ratio. onImageReady then passes the cropped image's path
 * and size to the function and finishes.
 */
package com.fc.facemaster.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fc.facemaster.R;
import com.fc.facemaster.api.bean.stat.StatEvent;
import com.fc.facemaster.function.base.BaseFaceFunction;
import com.fc.facemaster.stat.StatUploader;
import com.fc.lib_common.utils.ClickFilter;
import com.fc.lib_common.utils.LogUtil;
import com.yalantis.ucrop.UCrop;

public class CameraActivity extends BaseCameraActivity {

    @BindView(R.id.ss)
    TextView mTitleText;
    @BindView(R.id.i_)
    ImageView mFlashLightView;
    @BindView(R.id.fy)
    ViewGroup mHeaderLayout;

    private BaseFaceFunction function;

    /**
     * Returns silently when either argument is null, so a missing function produces no error and
     * no screen.
     */
    public static void start(Activity launcher, BaseFaceFunction function) {
        if (launcher == null || function == null) {
            return;
        }
        Intent intent = new Intent(launcher, CameraActivity.class);
        intent.putExtra("function", function);
        launcher.startActivity(intent);
    }

    @Override
    protected void beforeRequestPermissions() {
        // If the extra is missing the activity finishes here. Later handlers such as onClick and
        // onImageReady call function.getType() and rely on it being set.
        function = (BaseFaceFunction) getIntent().getSerializableExtra("function");
        if (function == null) {
            finish();
            return;
        }

        mTitleText.setText(function.getCameraTitleResId());
        // The flash button starts disabled. switchCamera is the only place in this class that
        // enables it again, and only while the back camera is active.
        mFlashLightView.setEnabled(false);
    }

    @Override
    protected View getStatusBarView() {
        return mHeaderLayout;
    }

    @OnClick({R.id.hl, R.id.hc, R.id.iy, R.id.j4, R.id.i_})
    public void onClick(View v) {
        // Any click is dropped when ClickFilter.canTrigger() returns false, before the switch
        // runs.
        if (!ClickFilter.getInstance().canTrigger()) return;

        switch (v.getId()) {
            case R.id.hl:
                finish();
                break;
            case R.id.hc:
                launchSource(2);
                // Each stat is reported after the action it records, tagged with the function's
                // type as the page value.
                StatUploader.reportOptStat(new StatEvent().withOpCode("scan_click_album")
                        .withPageStat(String.valueOf(function.getType())));
                break;
            case R.id.iy:
                capturePicture();
                StatUploader.reportOptStat(new StatEvent().withOpCode("scan_click_shoot")
                        .withPageStat(String.valueOf(function.getType())));
                break;
            case R.id.j4:
                switchCamera();
                break;
            case R.id.i_:
                toggleFlash();
                break;
            default:
                break;
        }
    }

    @Override
    public void switchCamera() {
        super.switchCamera();
        int facing = getCameraFacing();
        // The back camera gives full opacity and an enabled button. The front camera gives 0.5
        // alpha and a disabled button.
        mFlashLightView.setAlpha(facing == Camera.CameraInfo.CAMERA_FACING_BACK ? 1f : 0.5f);
        mFlashLightView.setEnabled(facing == Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    @Override
    public void onImageReady(Bitmap bitmap, Uri source) {

        // The Image takes its path from the source Uri and its width and height from the decoded
        // bitmap.
        BaseFaceFunction.Image image = new BaseFaceFunction.Image(source.getPath(), bitmap.getWidth(), bitmap.getHeight());
        function.handleCropResult(this, image);
        // finish() does not end the method, so the success stat is still reported after it.
        finish();
        StatUploader.reportOptStat(new StatEvent().withOpCode("scan_succ_picture")
                .withPageStat(String.valueOf(function.getType())));

    }

    @Override
    protected void startCrop(Uri source) {
        // cropUri is inherited state filled with a new Uri carrying the "_crop" suffix. If it or
        // function is null, no crop starts and only an error is logged.
        cropUri = createImageUri("_crop");

        if (cropUri != null && function != null) {
            UCrop.of(source, cropUri)
                    .withAspectRatio(1.0F, 1.0F)
                    .withTitle(getString(function.getCameraTitleResId()))
                    .withActivity(CropActivity.class)
                    .start(this);
        } else {
            LogUtil.e(simpleName, "裁剪图片失败");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Resets the flash icon to the drawable that toggleFlash uses for the off state, each time
        // the activity starts.
        mFlashLightView.setImageResource(R.drawable.hl);
    }

    @Override
    public void toggleFlash() {
        super.toggleFlash();
        // The icon is chosen after the base toggle, so isFlashOn() already reports the new state.
        mFlashLightView.setImageResource(isFlashOn() ? R.drawable.hm : R.drawable.hl);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a3;
    }

}
