package com.fc.facemaster.module.exotic.selector;

import com.fc.facemaster.module.exotic.ExoticStyle;

/**
 * The style asked for when an exotic report is first requested.
 */
public class ExoticSelector {

    public static String getSelected() {
        return ExoticStyle.DEFAULT.getKey();
    }
}
