/*
 * Builds an S3 key of the form image/face/<package>/<yyyyMMdd>/<device id>/<millis><8 random
 * chars>.jpg from the clock and the device.
 */
package com.fc.lib_common.amazon;

import android.content.Context;

import com.fc.lib_common.utils.DateUtils;
import com.fc.lib_common.utils.DeviceUtils;

import java.io.File;

public class DefaultImagePathGenerator implements ImagePathGenerator {

    @Override
    public String generatePath(int type, Context context) {

        // The type argument is not used; the clock is read twice, once for the day folder and once
        // for the millisecond prefix.
        return "image"
                + File.separator + "face" + File.separator + context.getPackageName()
                + File.separator + DateUtils.format(System.currentTimeMillis(), "yyyyMMdd")
                + File.separator + DeviceUtils.getDeviceId(context)
                + File.separator + System.currentTimeMillis() + AmazonS3Utils.randomString(8) + ".jpg";
    }
}
