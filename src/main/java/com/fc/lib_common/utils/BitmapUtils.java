package com.fc.lib_common.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * <b>图片工具</b>
 */
public class BitmapUtils {

    /**
     * The file path behind a picked image, or null when it has none.
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    /**
     * Writes the bitmap at full quality, creating missing folders; false when it fails.
     */
    public static boolean saveBitmap(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(FileUtils.createFile(path, false));
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static boolean save(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
        return saveBitmap(bitmap, path, format);
    }

    /**
     * Draws the laid-out view into a new bitmap, on white when the config has no alpha; null when the
     * view has no size yet.
     */
    public static Bitmap createBitmapFromView(View view, Bitmap.Config config) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), config);
        Canvas canvas = new Canvas(bitmap);
        if (config == Bitmap.Config.RGB_565) {
            // Without alpha, what the view leaves transparent would turn black: start from white.
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return bitmap;
    }

    public static Bitmap fromView(View view, Bitmap.Config config) {
        return createBitmapFromView(view, config);
    }

    public static Bitmap fromView(View view) {
        return createBitmapFromView(view, Bitmap.Config.ARGB_8888);
    }

    /**
     * Scales to the given width, keeping the aspect ratio.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, boolean recycle) {
        return scaleBitmap(bitmap, (float) width / bitmap.getWidth(), recycle);
    }

    /**
     * Scales both sides by the factor; with recycle set the source bitmap is freed.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, float scale, boolean recycle) {
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        Bitmap scaled = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (recycle && scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }
}
