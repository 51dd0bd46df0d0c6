// Stand-in for uCrop's UCrop builder (the app uses a fork that is not served): starts the crop
// activity the app names, handing it the source and output Uris, aspect ratio and title, and reads
// the output Uri back from the result.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class UCrop {
    public static final int REQUEST_CROP = 69;

    private static final String EXTRA_PREFIX = "com.yalantis.ucrop";
    public static final String EXTRA_INPUT_URI = EXTRA_PREFIX + ".InputUri";
    public static final String EXTRA_OUTPUT_URI = EXTRA_PREFIX + ".OutputUri";
    public static final String EXTRA_ASPECT_RATIO_X = EXTRA_PREFIX + ".AspectRatioX";
    public static final String EXTRA_ASPECT_RATIO_Y = EXTRA_PREFIX + ".AspectRatioY";
    public static final String EXTRA_TITLE = EXTRA_PREFIX + ".Title";

    private final Bundle extras = new Bundle();
    private Class<? extends Activity> activityClass;

    private UCrop(Uri source, Uri destination) {
        extras.putParcelable(EXTRA_INPUT_URI, source);
        extras.putParcelable(EXTRA_OUTPUT_URI, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withAspectRatio(float x, float y) {
        extras.putFloat(EXTRA_ASPECT_RATIO_X, x);
        extras.putFloat(EXTRA_ASPECT_RATIO_Y, y);
        return this;
    }

    /** Title shown by the crop screen. */
    public UCrop withTitle(String title) {
        extras.putString(EXTRA_TITLE, title);
        return this;
    }

    /** The activity that does the crop. */
    public UCrop withActivity(Class<? extends Activity> activityClass) {
        this.activityClass = activityClass;
        return this;
    }

    /** Starts the crop activity; its result comes back with request code {@link #REQUEST_CROP}. */
    public void start(Activity activity) {
        Intent intent = new Intent(activity, activityClass);
        intent.putExtras(extras);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    public static Uri getOutput(Intent intent) {
        return intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }
}
