/*
 * Serializable record of an uploaded image's key, etag and pixel size, with the Gson field names
 * key, etag, image_width and image_height.
 */
package com.fc.lib_common.amazon;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class S3ImageInfo implements Serializable {

    @SerializedName("key")
    public String mKey;

    /**
     * AmazonS3Utils fills this with the local MD5 hex of the uploaded file.
     */
    @SerializedName("etag")
    public String mETag;

    @SerializedName("image_width")
    public int mWidth;

    @SerializedName("image_height")
    public int mHeight;

    public S3ImageInfo(String key, String eTag, int width, int height) {
        mKey = key;
        mETag = eTag;
        mWidth = width;
        mHeight = height;
    }
}
