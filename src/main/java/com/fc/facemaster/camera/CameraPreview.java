/*
 * Shows a live camera preview on a SurfaceView. The constructor registers the view as its own
 * holder callback, and the caller must hand in an opened Camera through setCamera before the
 * surface reaches surfaceChanged. surfaceChanged then rotates the preview with
 * getDisplayOrientation, picks a preview size with chooseBestPreviewSize from the surface width
 * and height, applies it and starts the preview.
 */
package com.fc.facemaster.camera;

import android.content.Context;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.fc.lib_common.utils.LogUtil;

import java.util.List;

/**
 * 摄像头预览画面 SurfaceView
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

  private static final String TAG = CameraPreview.class.getSimpleName();

  private final Context context;
  private final SurfaceHolder holder;
  /**
   * Set only through setCamera. If it is still null when surfaceChanged runs, the resulting
   * exception is caught and logged, and no preview starts.
   */
  private Camera camera;

  public CameraPreview(Context context) {
    super(context);
    this.context = context;

    // 确保该摄像头预览surface，这样一来，surfaceCreated , surfaceChanged ,
    // and surfaceDestroyed 方法可以正常使用.
    holder = getHolder();
    holder.addCallback(this);
  }

  public void setCamera(Camera camera) {
    this.camera = camera;
  }

  @Override
  public void surfaceCreated(SurfaceHolder holder) {
  }

  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
    // 首先要检查，如果surface为空，直接返回.
    // 请确保不要试图改变你还未创建的界面.
    if (this.holder.getSurface() == null) {
      // preview surface 不存在
      return;
    }

    LogUtil.log(TAG, "surfaceChanged");

    // Any failure while configuring or starting the camera is only logged, so a missing camera
    // leaves a blank surface rather than crashing.
    try {
      setFocusable(true);
      setFocusableInTouchMode(true);
      //矫正相机预览的角度
      camera.setDisplayOrientation(getDisplayOrientation());

      //获取参数
      Camera.Parameters parameters = camera.getParameters();
      //设置大小，调用该方法
      Camera.Size size =
          chooseBestPreviewSize(w, h, camera.getParameters().getSupportedPreviewSizes());
      if (size != null) {
        LogUtil.logValues(TAG, "getCloselyPreSize", size.width, size.height);
        // Set only when a size was found. A null result from an empty supported list keeps the
        // camera's current preview size.
        parameters.setPreviewSize(size.width, size.height);
      }
      camera.setParameters(parameters);
      //一切就绪,开始预览.
      camera.setPreviewDisplay(this.holder);
      camera.startPreview();
    } catch (Exception e) {
      LogUtil.log(TAG, "Error starting camera preview: " + e.getMessage());
    }
  }

  @Override
  public void surfaceDestroyed(SurfaceHolder holder) {
    LogUtil.log(TAG, "surfaceDestroyed(SurfaceHolder");
  }

  /**
   * 获取预览旋转角度
   *
   * @return int
   */
  private int getDisplayOrientation() {
    //获取设备旋转角度
    int rotation = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE))
        .getDefaultDisplay().getRotation();
    int degrees = 0;
    switch (rotation) {
      case Surface.ROTATION_0:
        degrees = 0;
        break;
      case Surface.ROTATION_90:
        degrees = 90;
        break;
      case Surface.ROTATION_180:
        degrees = 180;
        break;
      case Surface.ROTATION_270:
        degrees = 270;
        break;
    }
    // The result adds 180 to the camera's sensor orientation minus the display rotation, modulo
    // 360; for example, orientation 270 with the display at ROTATION_0 gives (270 - 0 + 180) % 360
    // = 90.
    Camera.CameraInfo info = new Camera.CameraInfo();
    Camera.getCameraInfo(CameraHelper.getFrontCameraId(), info);

    //按前置摄像头矫正角度.
    int result = (info.orientation - degrees + 180) % 360;

    LogUtil.log(TAG, "info.orientation:" + info.orientation + "degrees:" + degrees
        + " result:" + result);
    return result;
  }

  //根据surface尺寸获得当前最适合预览大小
  protected Camera.Size chooseBestPreviewSize(int width, int height, List<Camera.Size> sizeList) {
    LogUtil.log("pkkk", "surfaceWidth = " + width, "surfaceHeight = " + height);

    //判断支持的尺寸列表为空
    if (null == sizeList || sizeList.size() == 0) {
      return null;
    }
    //寻找完美解.
    for (Camera.Size size : sizeList) {
      // Camera sizes are compared with width and height swapped, so a 1080x1920 surface matches a
      // supported 1920x1080 size exactly.
      if (size.width == height && size.height == width) {
        return size;
      }
    }

    //求最接近解.
    float desiredRatio = (float) height / (float) width;
    float difference = Float.MAX_VALUE;

    Camera.Size best = null;

    for (Camera.Size size : sizeList) {
      LogUtil.log("pkkk", "SizeWidth = " + size.width, "SizeHeight = " + size.height);
      float ratio = (float) size.width / (float) size.height;
      if (Math.abs(desiredRatio - ratio) < difference) {
        best = size;
        difference = Math.abs(desiredRatio - ratio);
      }
    }

    LogUtil.log("pkkk", "retWidth = " + best.width, "retHeight = " + best.height);

    return best;
  }
}
