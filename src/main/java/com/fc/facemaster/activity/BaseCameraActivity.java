/*
 * Base screen that shows a live camera preview and turns a photo into a square crop that it hands
 * to the subclass through onImageReady. The photo can come from the in-app camera, the system
 * camera app or the gallery. initViews asks for storage and camera permissions, and once camera
 * access is granted openCamera configures the device and adds a CameraPreview to mPreviewLayout.
 * Every source path ends in startCrop, which launches UCrop with CropActivity; onActivityResult
 * receives the crop, decodes the bitmap and then copies pendingSourceType into sourceType. onStop
 * releases the camera and sets cameraReleased, and onStart reopens the camera only when that flag
 * is set.
 */
package com.fc.facemaster.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.fc.facemaster.FaceMasterApp;
import com.fc.facemaster.R;
import com.fc.facemaster.camera.CameraHelper;
import com.fc.facemaster.camera.CameraPreview;
import com.fc.facemaster.storage.StoragePaths;
import com.fc.lib_common.base.BaseActivity;
import com.fc.lib_common.utils.BitmapUtils;
import com.fc.lib_common.utils.DeviceUtils;
import com.fc.lib_common.utils.FileUtils;
import com.fc.lib_common.utils.LogUtil;
import com.fc.lib_common.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yalantis.ucrop.UCrop;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 带摄像头的基础Activity
 */
public abstract class BaseCameraActivity extends BaseActivity implements Camera.PictureCallback {

    /**
     * Source of the image now being cropped: -1 means none, 1 is a camera capture and 0 is a
     * gallery pick. It is copied into sourceType only after a crop result arrives, so a cancelled
     * crop leaves sourceType unchanged.
     */
    protected int pendingSourceType = -1;

    /**
     * Source of the last image whose crop completed, copied from pendingSourceType in the
     * UCrop.REQUEST_CROP branch.
     */
    protected int sourceType;

    /**
     * File Uri the system camera app writes into (launchSource 1) or the in-app photo file
     * (onPictureTaken); request code 1 in onActivityResult crops from it.
     */
    protected Uri captureUri;

    /**
     * Output file UCrop writes the cropped image to; startCrop gives each crop a new timestamped
     * name.
     */
    protected Uri cropUri;

    /**
     * Filled by BaseCameraActivity_ViewBinding; each camera open appends one CameraPreview child
     * here.
     */
    @BindView(R.id.f6)
    FrameLayout mPreviewLayout;

    private Camera camera;

    /**
     * True after onStop released the camera and false again after a successful openCamera; it
     * gates reopening in onStart and flash toggling.
     */
    private boolean cameraReleased;

    /**
     * Starts on the front camera; switchCamera flips it, and saveImage reads it to decide whether
     * to rotate and mirror the picture.
     */
    private int cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;

    /**
     * Tracks the flash mode last applied; openCamera resets it to false.
     */
    private boolean flashOn;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // The hook runs first, so subclass setup is done before the permission callbacks can open
        // the camera.
        beforeRequestPermissions();
        requestPermissions();
    }

    // Hook for subclasses, called before the permissions are requested
    protected void beforeRequestPermissions() {

    }

    @Override
    protected void onStop() {
        super.onStop();
        // stopPreview comes before release, and the field is nulled so that toggleFlash and
        // switchCamera see no camera; exceptions are swallowed so the lifecycle continues.
        if (null != camera) {
            LogUtil.info(simpleName, "camera release");
            try {
                camera.stopPreview();
                camera.release();
                camera = null;
                cameraReleased = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The first camera open comes from the permission callback, so this only reopens after
        // onStop. The old preview view is still in mPreviewLayout, and startPreviewCleanup removes
        // it once the new one is added.
        if (cameraReleased) {
            openCamera();
            startPreviewCleanup();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (camera != null) {
            camera.release();
        }
    }

    /**
     * requestEach emits one Permission per name. A granted camera permission opens the camera, a
     * denial of either permission shows a toast and finishes, and a granted storage permission
     * needs no action.
     */
    private void requestPermissions() {
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        addDisposable(new RxPermissions(this).requestEach(permissions).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {

                if (Manifest.permission.CAMERA.equals(permission.name)) {
                    if (permission.granted) {
                        LogUtil.debug(simpleName, "Camera access granted!");
                        openCamera();
                    } else {
                        LogUtil.debug(simpleName, "Camera access denied!");
                        ToastUtils.showToast(R.string.k_);
                        finish();
                    }
                } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission.name)) {
                    if (!permission.granted) {
                        LogUtil.debug(simpleName, "Storage access denied!");
                        ToastUtils.showToast(R.string.kb);
                        finish();
                    }
                }
            }
        }));
    }

    /**
     * Opens the camera for cameraFacing, sets the picture size, rotation and focus, and attaches a
     * new preview. If no picture size is found it returns before the parameters are applied or a
     * preview is added, leaving cameraReleased unchanged.
     */
    private void openCamera() {
        camera = CameraHelper.openCamera(cameraFacing);
        if (null == camera) {
            ToastUtils.showToast(R.string.k9);
            finish();
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size selectSize = CameraHelper.getBestPictureSize(camera);
        if (selectSize == null) {
            LogUtil.error(simpleName, "selectSize == null");
            return;
        }
        LogUtil.info(simpleName, "select size", selectSize.width, selectSize.height);
        parameters.setPictureSize(selectSize.width, selectSize.height);
        Camera.CameraInfo cameraInfo = CameraHelper.getCameraInfo(cameraFacing);
        LogUtil.info(simpleName, "camera info.orientation", cameraInfo.orientation);
        // Only the back camera gets JPEG rotation from the driver; front-camera pictures are
        // rotated and mirrored by hand in saveImage.
        if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK) {
            parameters.setRotation(cameraInfo.orientation);
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        // Continuous-video focus is set only when listed as supported, so setParameters never
        // receives a mode the device does not offer.
        if (null != focusModes && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        }
        camera.setParameters(parameters);
        // Each open adds a new preview view instead of reusing the old one; startPreviewCleanup
        // removes the stale one.
        CameraPreview cameraPreview = new CameraPreview(this);
        cameraPreview.setCamera(camera);
        mPreviewLayout.addView(cameraPreview);
        flashOn = false;
        cameraReleased = false;
    }

    // Removes the old preview view once a new one has been added
    private void startPreviewCleanup() {
        // After 1000 ms, on the main thread, the child at index 0 is removed only when at least
        // two children exist. addView appends, so index 0 is the oldest: after switchCamera the
        // layout holds [old, new] and a second later only [new]. If openCamera returned early
        // there is one child and nothing is removed.
        addDisposable(Observable.timer(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (null != mPreviewLayout && mPreviewLayout.getChildCount() >= 2) {
                            mPreviewLayout.removeViewAt(0);
                        }
                    }
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are not RESULT_OK are ignored, so a cancelled capture, pick or crop changes
        // no state.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Code 1 comes from launchSource(1); the system camera wrote its photo into
                // captureUri.
                case 1:
                    startCrop(captureUri);
                    pendingSourceType = 1;
                    break;
                // Code 2 comes from the gallery picker: the content Uri is resolved to a file path
                // and wrapped as a file Uri for UCrop. A missing intent or an unresolvable path
                // silently ends the flow.
                case 2: {
                    if (null == data) {
                        return;
                    }
                    Uri sourceImageUri = data.getData();
                    String path = BitmapUtils.getRealPathFromUri(this, sourceImageUri);
                    if (null == path) {
                        return;
                    }
                    Uri inputUri = Uri.fromFile(new File(path));
                    startCrop(inputUri);
                    pendingSourceType = 0;
                    break;
                }
                case 96:
                    break;
                // The crop succeeded, so the source recorded when cropping began is committed now.
                case UCrop.REQUEST_CROP:
                    // crop result
                    if (data == null) {
                        return;
                    }
                    handleCropResult(data);
                    if (-1 != pendingSourceType) {
                        sourceType = pendingSourceType;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Reads UCrop's output Uri and decodes it full size through MediaStore. Decode failures are
     * only logged, so onImageReady is called only with a non-null bitmap.
     */
    private void handleCropResult(Intent result) {

        final Uri resultUri = UCrop.getOutput(result);
        if (null == resultUri) {
            LogUtil.debug(simpleName, "裁剪图片失败");
            return;
        }
        Bitmap croppedBitmap = null;
        try {
            ContentResolver cr = this.getContentResolver();
            croppedBitmap = MediaStore.Images.Media.getBitmap(cr, resultUri);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (null == croppedBitmap) {
            return;
        }
        onImageReady(croppedBitmap, resultUri);
    }

    /**
     * Receives the cropped bitmap and its file Uri on the main thread, from onActivityResult.
     */
    public abstract void onImageReady(Bitmap croppedBitmap, Uri resultUri);

    protected void launchSource(int sourceType) {
        switch (sourceType) {
            case 1:
                captureUri = createImageUri("");
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
                startActivityForResult(takePictureIntent, 1);
                break;
            case 2:
                captureUri = createImageUri("_select");
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.setType("image/*");
                startActivityForResult(i, 2);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the name from device id, type, "_", the current millis and ".jpg" under appDir +
     * "temp/avatar/"; for example, type "_crop" at millis 1234 gives "<id>_crop_1234.jpg". It
     * creates the directory if missing and deletes any file of that name. Exceptions are swallowed
     * and a Uri is still returned.
     */
    protected Uri createImageUri(String type) {
        File imageFile;
        StringBuilder fileName = new StringBuilder();
        fileName.append(DeviceUtils.getDeviceId(FaceMasterApp.getAppContext())).append(type).append("_").
                append(System.currentTimeMillis()).append(".").append("jpg");
        String path = StoragePaths.Paths.appDir + "temp/avatar/";
        imageFile = new File(path, fileName.toString());
        try {
            File dirFile = new File(path);
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            if (imageFile.exists()) {
                imageFile.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Uri.fromFile(imageFile);
    }

    /**
     * Crops to a 1:1 square in CropActivity; the result returns to onActivityResult with
     * UCrop.REQUEST_CROP.
     */
    protected void startCrop(Uri uri) {
        cropUri = createImageUri("_crop");
        if (null == cropUri) {
            LogUtil.debug(simpleName, "裁剪图片失败");
            return;
        }
        UCrop.of(uri, cropUri)
                .withAspectRatio(1.0f, 1.0f)
                .withActivity(CropActivity.class)
                .start(this);
    }

    /**
     * Android's Camera stops the preview after takePicture, so it is restarted first. The bytes
     * are then saved on the io scheduler and the result is handled on the main thread. On success
     * the saved file is cropped as a camera source; a save failure or an error shows a toast.
     */
    @Override
    public void onPictureTaken(final byte[] data, Camera camera) {
        try {
            this.camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
        //保存图片
        addDisposable(Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                emitter.onNext(saveImage(data));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean success) throws Exception {
                hideProgress();
                if (success) {
                    captureUri = Uri.fromFile(new File(StoragePaths.Paths.cameraPhotoFile));
                    startCrop(captureUri);
                    pendingSourceType = 1;
                    LogUtil.debug(simpleName, "save success, path = " + StoragePaths.Paths.cameraPhotoFile);
                } else {
                    ToastUtils.showToast(R.string.ka);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
                ToastUtils.showToast(R.string.k9);
            }
        }));
    }

    /**
     * Only the JPEG callback is set (shutter and raw are null), so onPictureTaken gets compressed
     * bytes; an exception, including a null camera, is only logged.
     */
    public void capturePicture() {
        setBusy(false);
        try {
            camera.takePicture(null, null, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The front-camera bitmap is rotated 270 degrees about its centre and then flipped
     * horizontally, then re-encoded as JPEG at quality 100; other cameras write the raw bytes. If
     * an exception occurs, the stream is still closed and false is returned.
     */
    private boolean saveImage(byte[] data) {
        // The single cameraPhotoFile path is reused for every capture, so the old file is deleted
        // and its parent directories are created before writing.
        try {
            File contentFile = new File(StoragePaths.Paths.cameraPhotoFile);
            FileUtils.deleteFile(contentFile.getAbsolutePath());
            contentFile.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(contentFile)) {
                if (Camera.CameraInfo.CAMERA_FACING_FRONT == cameraFacing) {
                    // Front camera: rotate and mirror the picture
                    Bitmap bm = BitmapFactory.decodeByteArray(data, 0, data.length);
                    Matrix m = new Matrix();
                    m.setRotate(270f, bm.getWidth() / 2, bm
                            .getHeight() / 2);
                    m.postScale(-1, 1, bm.getWidth() / 2,
                            bm.getHeight() / 2);
                    // With a 270° rotation the output swaps width and height, for example 1280x720
                    // in gives 720x1280 out; filter=true smooths the scaled pixels.
                    Bitmap bm1 = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(),
                            bm.getHeight(), m, true);
                    bm1.compress(Bitmap.CompressFormat.JPEG, 100, out);
                } else {
                    out.write(data);
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Does nothing without an open camera, for example between onStop and onStart. Otherwise it
     * releases the current camera, flips cameraFacing, opens the other camera and schedules
     * removal of the old preview view.
     */
    public void switchCamera() {
        if (this.camera == null) {
            return;
        }
        try {
            camera.stopPreview();
            camera.release();
            camera = null;
            if (Camera.CameraInfo.CAMERA_FACING_FRONT == cameraFacing) {
                cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
            } else {
                cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
            }
            openCamera();
            startPreviewCleanup();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * flashOn is flipped before the parameters are applied and flipped back if setParameters
     * fails, so it keeps matching the hardware.
     */
    public void toggleFlash() {
        // A released or missing camera leaves flashOn untouched.
        if (null == camera || cameraReleased) {
            return;
        }
        flashOn = !flashOn;
        String flashMode = flashOn ? Camera.Parameters.FLASH_MODE_ON : Camera.Parameters.FLASH_MODE_OFF;
        try {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(flashMode);
            camera.setParameters(parameters);
        } catch (Exception e) {
            flashOn = !flashOn;
        }
    }

    public int getCameraFacing() {
        return cameraFacing;
    }

    public boolean isFlashOn() {
        return flashOn;
    }

    private void setBusy(boolean busy) {

    }

    private void hideProgress() {

    }
}
