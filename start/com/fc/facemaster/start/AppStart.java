/*
 * Runs the app on the JVM against a local backend. The class setup publishes the server's URL in a
 * system property before any test runs, and the server is stopped after all tests. The test drives
 * the splash by advancing the main looper until the splash starts another activity, and then
 * builds MainActivity from the captured intent. The show method lists the visible texts of each
 * screen and renders that screen to a PNG file.
 */
package com.fc.facemaster.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fc.facemaster.activity.MainActivity;
import com.fc.facemaster.activity.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendServer;

/**
 * The start command (README): starts the backend stand-in, points the app at it, launches the
 * launcher activity under Robolectric, lets the splash run into MainActivity, and prints and
 * screenshots each screen into target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Before the runner creates the Application, whose onCreate already calls the backend.
        System.setProperty("facemaster.api.url", BackendServer.start());
    }

    @AfterClass
    public static void stopBackend() {
        BackendServer.stop();
    }

    @Test
    public void start() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show("splash", splash);
        Intent next = null;
        // Up to 600 steps of 50 ms give the splash 30 seconds of simulated main-looper time; the
        // loop stops at the first activity start it records.
        for (int i = 0; i < 600 && next == null; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (next == null) {
            throw new IllegalStateException("the splash started no activity");
        }
        // Building MainActivity from the captured intent passes on the extras the splash set, and
        // the two-second idle lets posted work run before the screen is captured.
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        show("main", main);
    }

    private static void show(String name, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + name + ": " + activity.getClass().getSimpleName());
        printTexts(root, "  ");
        // Measuring and laying out the decor view at exactly 1080x1920 makes the drawn view fill
        // the bitmap created below, whatever size it had before.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // mkdirs creates target/screens on the first run and does nothing when the folder already
        // exists; its result is not checked.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screenshot: " + file.getAbsolutePath());
    }

    private static void printTexts(View view, String indent) {
        // isShown is false for any view under a hidden ancestor, so returning here skips the whole
        // hidden subtree.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // A view with no id prints without a name; any other view prints the resource entry
            // name of its id before its class.
            String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId()) + " ";
            System.out.println(indent + id + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children keep the same indent, so the output is a flat list in depth-first tree
                // order.
                printTexts(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
