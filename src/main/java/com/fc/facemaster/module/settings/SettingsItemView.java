/*
 * A settings row that inflates its own layout into itself and binds the icon, title and divider.
 * It then reads the icon, title, clickability and divider flag from the XML attributes and applies
 * them. setItemInfo can change the row later, and clickable rows also get a background drawable.
 */
package com.fc.facemaster.module.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fc.facemaster.R;

public class SettingsItemView extends ConstraintLayout {

    @BindView(R.id.gi)
    ImageView mIconIv;
    @BindView(R.id.qq)
    TextView mTitleFtv;
    @BindView(R.id.eh)
    View mDividerLine;

    public SettingsItemView(Context context) {
        this(context, null);
    }

    public SettingsItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingsItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come before binding, since the bound ids live in the inflated layout.
        LayoutInflater.from(context).inflate(R.layout.e0, this);
        ButterKnife.bind(this);

        // The indexes below are positions in the styleable array. When an attribute is absent the
        // defaults apply: icon 0, null title, clickable true and divider true.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SettingsItemView);
        int iconId = ta.getResourceId(1, 0);
        String title = ta.getString(3);
        boolean clickable = ta.getBoolean(2, true);
        boolean showDivider = ta.getBoolean(0, true);
        // The TypedArray is recycled as soon as every value has been copied out, and it must not
        // be read after this.
        ta.recycle();

        setItemInfo(iconId, title, showDivider);
        if (clickable) {
            applyClickableStyle();
        }
    }

    public void setItemInfo(int iconId, String title, boolean shouldShowDivider) {
        // An icon id of 0 or an empty title keeps what the layout already shows. For example,
        // setItemInfo(0, null, false) only hides the divider.
        if (iconId != 0) {
            mIconIv.setImageResource(iconId);
        }
        if (!TextUtils.isEmpty(title)) {
            mTitleFtv.setText(title);
        }
        // GONE removes the divider's space entirely instead of leaving a blank gap.
        mDividerLine.setVisibility(shouldShowDivider ? VISIBLE : GONE);
    }

    private void applyClickableStyle() {
        // Marking the row clickable lets it take taps even before any click listener is set.
        setClickable(true);
        setBackgroundResource(R.drawable.co);
    }
}
