/*
 * Setup entry point whose initialize method has an empty body.
 */
package com.fc.app;

import android.app.Application;

/**
 * description：项目配置入口
 */

public class AppInitializer {

    public static void initialize(Application context, AppConfig config) {
    }

}
