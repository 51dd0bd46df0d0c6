/*
 * Static helpers for the android.hardware.Camera API. The id lookups scan every camera and feed
 * openCamera and the CameraInfo getters, where type 1 means the front camera and any other value
 * means the back camera. getSortedPictureSizes filters and orders the supported picture sizes so
 * that getBestPictureSize can take the first entry. fixSpecialModel overrides the reported
 * orientation for one model string.
 */
package com.fc.facemaster.camera;

import android.hardware.Camera;
import android.os.Build;

import com.fc.lib_common.utils.LogUtil;
import com.fc.lib_common.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 摄像头工具类
 */
public class CameraHelper {

  /**
   * 得到后置摄像头id
   */
  public static int getBackCameraId() {
    int numberOfCameras = Camera.getNumberOfCameras();
    int cameraId = -1;

    // When several cameras face back, the loop keeps the last matching index; -1 remains if none
    // does.
    for (int i = 0; i < numberOfCameras; i++) {
      Camera.CameraInfo info = new Camera.CameraInfo();
      Camera.getCameraInfo(i, info);
      if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
        cameraId = i;
      }
    }
    return cameraId;
  }

  /**
   * 获取前置摄像头ID
   */
  public static int getFrontCameraId() {
    int numberOfCameras = Camera.getNumberOfCameras();
    int cameraId = -1;
    // Same scan as getBackCameraId, keeping the last front-facing index, or -1 if there is none.
    for (int i = 0; i < numberOfCameras; i++) {
      Camera.CameraInfo info = new Camera.CameraInfo();
      Camera.getCameraInfo(i, info);
      if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
        cameraId = i;
      }
    }
    return cameraId;
  }

  /**
   * 获取最佳PictureSize
   */
  public static Camera.Size getBestPictureSize(Camera camera){
    List<Camera.Size> sizes = getSortedPictureSizes(camera.getParameters());
    // Returns null when the sorted list is null or empty; otherwise it returns the largest-area
    // size that getSortedPictureSizes kept.
    if (sizes != null && sizes.size() >= 1){
      return sizes.get(0);
    }else {
      return null;
    }
  }


  /**
   * 获取排序后的PictureSizes
   */
  public static List<Camera.Size> getSortedPictureSizes(Camera.Parameters parameters){
    if (parameters != null){
      List<Camera.Size> sizes = parameters.getSupportedPictureSizes();
      //大于1200w像素 或者 width/height 大于屏幕像素 暂时忽略掉
      List<Camera.Size> sortedSizes = new ArrayList<>();
      for (Camera.Size size : sizes){
        LogUtil.logValues("CameraHelper", "size", size.width, size.height);
        // A size is kept only if its area is at most 12,000,000 pixels and both sides fit within
        // the value ScreenUtils.getScreenHeight returns. For example, with a screen height of
        // 2340, 4000x3000 is dropped for its width although its area equals the limit, while
        // 1920x1080 is kept.
        if ((size.width * size.height) <= 12000000
            && size.width <= ScreenUtils.getScreenHeight()
            && size.height <= ScreenUtils.getScreenHeight()){
          sortedSizes.add(size);
        }
      }
      // If nothing passes the filter, every supported size is used, so the filter alone never
      // leaves the list empty.
      if (sortedSizes.isEmpty()){
        sortedSizes.addAll(sizes);
      }
      //从大到小进行排序
      Collections.sort(sortedSizes, new Comparator<Camera.Size>(){
        @Override
        public int compare(Camera.Size size1, Camera.Size size2){
          return compareByArea(size1, size2);
        }

        public int compareByArea(Camera.Size size1, Camera.Size size2) {
          // Orders by width times height, largest first. Equal areas keep their relative order
          // because Collections.sort is stable.
          if(size1.height * size1.width > size2.height
              * size2.width) {
            return -1;
          } else if(size1.height * size1.width < size2.height
              * size2.width) {
            return 1;
          } else {
            return 0;
          }
        }
      });
      return sortedSizes;
    }else {
      return null;
    }
  }

  /**
   * 开启摄像头
   *
   * @return camera
   */
  public static Camera openCamera(int type) {
    Camera camera = null;
    try {
      int cameraId;
      if (1 == type){
        cameraId = CameraHelper.getFrontCameraId();
      }else {
        cameraId = CameraHelper.getBackCameraId();
      }
      // An id of -1 means no camera of that facing exists, and opening is skipped. Any exception
      // from Camera.open also yields null, so callers must check for null.
      if (cameraId != -1) {
        camera = Camera.open(cameraId);
      }
    } catch (Exception e) {
      camera = null;
    }
    return camera;
  }

  /**
   * 获取后置摄像机信息
   */
  public static Camera.CameraInfo getBackCameraInfo(){
    Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
    Camera.getCameraInfo(CameraHelper.getBackCameraId(), cameraInfo);
    fixSpecialModel(cameraInfo);
    return cameraInfo;
  }

  /**
   * 获取前置摄像机信息
   */
  public static Camera.CameraInfo getFrontCameraInfo(){
    Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
    Camera.getCameraInfo(CameraHelper.getFrontCameraId(), cameraInfo);
    fixSpecialModel(cameraInfo);
    return cameraInfo;
  }

  public static Camera.CameraInfo getCameraInfo(int type){
    Camera.CameraInfo cameraInfo = null;
    if (1 == type){
      cameraInfo = getFrontCameraInfo();
    }else {
      cameraInfo = getBackCameraInfo();
    }
    return cameraInfo;
  }

  /**
   * 修复一些特殊机型
   */
  private static void fixSpecialModel(Camera.CameraInfo cameraInfo){
    if (cameraInfo == null){
      return;
    }
    LogUtil.logValues("CameraHelper", "handleSpecialModel", Build.MODEL);
    // Only a device whose Build.MODEL matches this literal, ignoring case, gets its orientation
    // forced to 180; every other device keeps the reported value.
    if ("One".equalsIgnoreCase(Build.MODEL)){
      //该机型需矫正为倒置角度
      cameraInfo.orientation = 180;
    }
  }

}
