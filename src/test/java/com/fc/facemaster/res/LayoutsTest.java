/*
 * Inflates every layout from the app's R.layout inside a real SettingsActivity and checks that
 * each one inflates without error. Names in BINDING_LAYOUTS go through DataBindingUtil and must
 * yield a binding; the rest use a plain LayoutInflater through inflate. Failures are gathered
 * rather than thrown, so one run reports every broken layout. The number of layouts tried is
 * pinned so that a change to the name filter shows up.
 */
package com.fc.facemaster.res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.fc.facemaster.R;
import com.fc.facemaster.activity.SettingsActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** Every app layout inflates; custom views bind their children, data-binding layouts their tags. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {
    /**
     * Layouts that must be inflated with DataBindingUtil and return a non-null binding; the names
     * are used as they stand.
     */
    private static final List<String> BINDING_LAYOUTS = Arrays.asList("b4", "b5", "b6", "b_", "ba", "bb", "bc",
            "bd", "be", "bf", "bg", "af", "ag", "bm", "bh", "bj", "bk", "bn", "bi", "bl", "bo", "bp", "bq", "br");

    @BeforeClass
    public static void startBackend() throws Exception {
        System.setProperty("facemaster.api.url", BackendServer.start());
    }

    @AfterClass
    public static void stopBackend() {
        BackendServer.stop();
    }

    @Test
    public void everyLayoutInflatesAndEveryBindingLayoutBinds() throws Exception {
        // An activity brought up by setup gives the inflater a themed context to inflate against.
        Activity host = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(host);
        List<String> failures = new ArrayList<>();
        int layouts = 0;
        for (Field field : R.layout.class.getFields()) {
            String name = field.getName();
            // the app's own layouts; the others come from the libraries
            if (name.length() > 2 && !name.endsWith("_stub") && !name.equals("include_horoscope_period_detail")
                    && !name.equals("activity_web_view")) {
                continue;
            }
            layouts++;
            // R fields are static, so getInt reads them with a null instance.
            int id = field.getInt(null);
            try {
                if (BINDING_LAYOUTS.contains(name)) {
                    // attachToRoot is false, so the new FrameLayout only supplies layout params; a
                    // null result fails the assertNotNull below.
                    ViewDataBinding binding = DataBindingUtil.inflate(inflater, id, new FrameLayout(host), false);
                    assertNotNull(name + " has no binding", binding);
                } else {
                    inflate(inflater, id, host);
                }
            } catch (Throwable t) {
                failures.add(name + ": " + t);
            }
        }
        // Exactly 95 layouts must pass the filter, so adding or removing one that does breaks this
        // check.
        assertEquals(95, layouts);
        // Comparing the list's text makes the failure message name every failing layout and its
        // error.
        assertEquals("[]", failures.toString());
    }

    private static void inflate(LayoutInflater inflater, int id, Activity host) {
        // Inflating a layout whose root is <merge> without attaching it throws InflateException,
        // which sends it to the second, attached inflate.
        try {
            inflater.inflate(id, new FrameLayout(host), false);
        } catch (InflateException e) {
            // a custom view's own <merge> layout inflates into that view
            inflater.inflate(id, new FrameLayout(host), true);
        }
    }
}
