package com.fc.facemaster.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.SparseArray;

public class FontUtils {

    private static final SparseArray<Typeface> sTypefaces = new SparseArray<>();

    /**
     * Type 1 is bold and type 2 is medium; any other type has no typeface and returns null.
     */
    public static Typeface getTypeface(Context context, int type) {
        Typeface typeface = sTypefaces.get(type);
        if (typeface == null) {
            if (type == 1) {
                typeface = Typeface.DEFAULT_BOLD;
            } else if (type == 2) {
                typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);
            } else {
                return null;
            }
            sTypefaces.put(type, typeface);
        }
        return typeface;
    }
}
