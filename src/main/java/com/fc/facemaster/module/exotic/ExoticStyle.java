package com.fc.facemaster.module.exotic;

import com.fc.facemaster.FaceMasterApp;
import com.fc.facemaster.R;

/**
 * One exotic look: the key sent in ExoticRequest, its title, its chip icon and the blurred
 * placeholder shown while its image loads.
 */
public class ExoticStyle {

    /**
     * The first style of the list, which the first request asks for.
     */
    public static final ExoticStyle DEFAULT = new ExoticStyle("KOREAN",
            FaceMasterApp.getAppContext().getString(R.string.cp), R.drawable.l7, R.drawable.ll);

    private String key;
    private String title;
    private int iconResId;
    private int blurResId;

    public ExoticStyle(String key, String title, int iconResId, int blurResId) {
        this.key = key;
        this.title = title;
        this.iconResId = iconResId;
        this.blurResId = blurResId;
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getBlurResId() {
        return blurResId;
    }
}
