/*
 * Strategy for turning an upload type and a Context into an S3 object key.
 */
package com.fc.lib_common.amazon;

import android.content.Context;

public interface ImagePathGenerator {

    String generatePath(int type, Context context);
}
