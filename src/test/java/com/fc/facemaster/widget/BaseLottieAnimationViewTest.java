package com.fc.facemaster.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.airbnb.lottie.LottieCompositionFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseLottieAnimationViewTest {

    @Test
    public void playStartsOverFromTheFirstFrame() {
        BaseLottieAnimationView view = new BaseLottieAnimationView(RuntimeEnvironment.getApplication());
        view.setComposition(LottieCompositionFactory.fromJsonStringSync(
                "{\"v\":\"5.1.0\",\"fr\":30,\"ip\":0,\"op\":60,\"w\":10,\"h\":10,\"layers\":[]}", "t").getValue());
        view.setProgress(0.5f);

        view.play();

        assertEquals(0f, view.getProgress(), 0f);
        assertTrue(view.isAnimating());
    }
}
