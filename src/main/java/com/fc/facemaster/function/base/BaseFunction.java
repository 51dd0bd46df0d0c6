/*
 * Common base for app functions. It carries a numeric type and three resource ids (title, detail,
 * icon) and keeps a per-type used flag in the face preference store. It also decides whether the
 * function is covered for users who are not pro. Subclasses state whether they are free and which
 * recommendation image they show.
 */
package com.fc.facemaster.function.base;

import com.fc.facemaster.module.subscribe.SubscribeManager;
import com.fc.lib_common.utils.PreferenceHelper;

import java.io.Serializable;

public abstract class BaseFunction implements Serializable {
    public static final int FUNCTION_NULL = -1;
    public static final int FUNCTION_OLD = 1;
    public static final int FUNCTION_BABY = 3;
    public static final int FUNCTION_ETHNICITY = 4;
    public static final int FUNCTION_BEAUTY_CONTEST = 5;
    public static final int FUNCTION_EXOTIC = 7;
    public static final int FUNCTION_SUBSCRIBE = 12;
    public static final int FUNCTION_DAILY_HOROSCOPE = 9;
    public static final int FUNCTION_CRYSTAL_BALL = 11;
    public static final int FUNCTION_DAILY_FACE = 2;
    public static final int FUNCTION_GENDER_SWITCH = 13;
    public static final int FUNCTION_LOVE = 8;
    public static final int FUNCTION_HOROSCOPE_MATCHING = 10;

    /**
     * Set once in the constructor; it is also part of the preference key for the used flag.
     */
    protected int type;
    protected int titleResId;
    protected int detailResId;
    protected int iconResId;

    public BaseFunction(int type) {
        this.type = type;
    }

    public void setTitleResId(int titleResId) {
        this.titleResId = titleResId;
    }

    public void setDetailResId(int detailResId) {
        this.detailResId = detailResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public int getType() {
        return type;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public int getDetailResId() {
        return detailResId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public abstract boolean isFreeFunc();

    public abstract int getRecommendImgRes();

    /**
     * Reads key_func_used_ plus the type, so type 3 reads key_func_used_3. Stays false until
     * markHasUsed runs for that type.
     */
    public boolean hasUsed() {
        return PreferenceHelper.getInstance("face").getBoolean("key_func_used_" + type, false);
    }

    public void markHasUsed() {
        PreferenceHelper.getInstance("face").putBoolean("key_func_used_" + type, true);
    }

    /**
     * True only when the user is not pro and the function is not free.
     */
    public boolean needCover() {
        return !SubscribeManager.getInstance().isProUser() && !isFreeFunc();
    }
}
