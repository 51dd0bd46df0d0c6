/*
 * Text view that reads an integer font type from its XML attributes and, when that type is
 * positive, applies the typeface FontUtils returns for it.
 */
package com.fc.facemaster.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.fc.facemaster.R;
import com.fc.facemaster.utils.FontUtils;

public class FontTextView extends AppCompatTextView {

    public FontTextView(Context context) {
        this(context,null);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FontTextView);
        // Reads the first FontTextView attribute. A missing value gives 0, which keeps the default
        // font.
        int type = array.getInteger(0, 0);
        array.recycle();
        applyFont(context, type);
    }

    public void applyFont(Context ctx, int type) {
        if (type <= 0) {
            return ;
        }
        Typeface typeface = FontUtils.getTypeface(ctx, type);
        // If no typeface is found for the type, the current one is left unchanged.
        if (typeface != null) {
            setTypeface(typeface);
        }
    }

}
