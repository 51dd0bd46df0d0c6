/*
 * A scrolling container for daily horoscope content, plus static helpers that fill text and image
 * views. The helpers take either a period code, turned into a string resource here, or a sign
 * name, resolved to resource ids through HoroscopeManager. Sign-name helpers leave the view
 * unchanged when the name has no resource (id 0). Text comes from the application context rather
 * than the view's own context.
 */
package com.fc.facemaster.module.horoscope;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fc.facemaster.FaceMasterApp;
import com.fc.facemaster.R;

public class DailyHoroscopeView extends NestedScrollView {
    public DailyHoroscopeView(Context context) {
        super(context);
    }

    public DailyHoroscopeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DailyHoroscopeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    /**
     * colorValue starts at -1 and is only replaced by a successful parse. A bad string is printed
     * and the image is left alone, since the drawable is set only when the value differs from -1.
     */
    public static void setBackgroundColor(ImageView imageView, String color) {
        int colorValue = -1;
        try {
            colorValue = Color.parseColor(color);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (colorValue != -1) {
            imageView.setImageDrawable(new ColorDrawable(colorValue));
        }
    }

    /**
     * Periods 1 to 5 map to one string each. Any other value keeps nameId at 0 and returns null.
     */
    private static String getPeriodName(int period) {
        int nameId = 0;
        switch (period) {
            case 1:
                nameId = R.string.eh;
                break;
            case 2:
                nameId = R.string.ei;
                break;
            case 3:
                nameId = R.string.ej;
                break;
            case 4:
                nameId = R.string.ef;
                break;
            case 5:
                nameId = R.string.ek;
                break;
        }
        return nameId != 0 ? FaceMasterApp.getAppContext().getString(nameId) : null;
    }

    public static void setSignName(TextView textView, int period) {
        // The period name is a format argument of eg, so an unknown period passes null into the
        // formatted text.
        textView.setText(FaceMasterApp.getAppContext().getString(R.string.eg, getPeriodName(period)));
    }

    public static void setSignDescription(TextView textView, int period) {
        // Same period lookup as setSignName, formatted with string e_ instead.
        textView.setText(FaceMasterApp.getAppContext().getString(R.string.e_, getPeriodName(period)));
    }

    /**
     * An unknown name leaves the text view unchanged, as in setSignTitle.
     */
    public static void setSignSummary(TextView textView, int period, String name) {
        // An id of 0 means HoroscopeManager has no name resource for this sign.
        int resId = HoroscopeManager.getInstance().getNameResId(name);
        if (resId != 0) {
            textView.setText(FaceMasterApp.getAppContext().getString(R.string.ea, getPeriodName(period), FaceMasterApp.getAppContext().getString(resId)));
        }
    }

    public static void setSignTitle(TextView textView, String name) {
        int resId = HoroscopeManager.getInstance().getNameResId(name);
        if (resId != 0) {
            textView.setText(FaceMasterApp.getAppContext().getString(R.string.eb, FaceMasterApp.getAppContext().getString(resId)));
        }
    }

    /**
     * Sets the bare name resource, unlike setSignTitle, which wraps it in the eb format.
     */
    public static void setSignTitleRes(TextView textView, String name) {
        int resId = HoroscopeManager.getInstance().getNameResId(name);
        if (resId != 0) {
            textView.setText(resId);
        }
    }

    public static void setSignIcon(ImageView imageView, String name) {
        // Icons come from a separate lookup, so a name can have a title but no icon, or the
        // reverse.
        int resId = HoroscopeManager.getInstance().getIconResId(name);
        if (resId != 0) {
            imageView.setImageResource(resId);
        }
    }

}
