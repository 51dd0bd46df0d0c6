/*
 * A process-wide singleton that records activities on a static stack. push adds an activity and
 * creates the stack on first use; remove drops the given activity.
 */
package com.fc.lib_common;

import android.app.Activity;

import java.util.Stack;

public class AppManager {

    /**
     * The holder class is initialised only on the first getInstance call, and the JVM does that
     * once.
     */
    private static class SingletonHolder {
        private static final AppManager INSTANCE = new AppManager();
    }

    private AppManager() {}

    public static AppManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static Stack<Activity> activityStack;

    public void push(Activity activity) {

        if (activityStack == null) {
            activityStack = new Stack<>();
        }

        activityStack.add(activity);
    }

    public void remove(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
        }
    }
}
