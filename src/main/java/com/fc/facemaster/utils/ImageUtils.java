/*
 * Small view helpers. loadImage passes a URL and its target view to ImageLoaderManager, using the
 * view's own context. setHtmlText renders HTML into a FontTextView.
 */
package com.fc.facemaster.utils;

import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;

import com.fc.facemaster.widget.FontTextView;
import com.fc.lib_common.image.ImageLoaderManager;
import com.fc.lib_common.widget.CircleImageView;

public class ImageUtils {

    public static void loadImage(CircleImageView imageView, String url) {
        ImageLoaderManager.getInstance().load(imageView.getContext(), url, null, imageView);
    }

    public static void loadImage(ImageView imageView, String url) {
        ImageLoaderManager.getInstance().load(imageView.getContext(), url, null, imageView);
    }

    public static void setHtmlText(FontTextView textView, String text) {
        // Null or empty text leaves the view's current text unchanged.
        if (!TextUtils.isEmpty(text)) {
            textView.setText(Html.fromHtml(text));
        }
    }

}
