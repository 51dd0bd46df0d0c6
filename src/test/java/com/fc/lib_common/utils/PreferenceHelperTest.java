package com.fc.lib_common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fc.lib_common.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PreferenceHelperTest {

    @Test
    public void missingKeysGiveTheDefaults() {
        PreferenceHelper settings = PreferenceHelper.getInstance("settings");
        assertTrue(settings.getBoolean("key_app_first_launch", true));
        assertEquals(1, settings.getInt("key_notification_switch", 1));
        assertEquals("", settings.getString("key_today_first_finish_function"));
        assertEquals("x", settings.getString("key_today_horoscope", "x"));
    }

    @Test
    public void putThenGetRoundTripsUnderEveryFactoryName() {
        PreferenceHelper.getInstance("common").putBoolean("key_splash_first_show", false);
        PreferenceHelper.getInstance("common").putInt("key_notification_switch", 0);
        PreferenceHelper.getPreferences("common").put("af", "organic");

        assertFalse(PreferenceHelper.get("common").getBoolean("key_splash_first_show", true));
        assertEquals(0, PreferenceHelper.getPreferences("common").getInt("key_notification_switch", 1));
        assertEquals("organic", PreferenceHelper.getInstance("common").getString("af"));
    }

    @Test
    public void filesAreSeparateByName() {
        PreferenceHelper.getInstance("face").putString("key_daily_face_report", "{}");

        assertEquals("{}", PreferenceHelper.getInstance("face").getString("key_daily_face_report"));
        assertEquals("", PreferenceHelper.getInstance("common").getString("key_daily_face_report"));
    }
}
