/*
 * App bar whose large title shrinks and fades as the bar collapses, and whose second title fades
 * in once it is fully collapsed. The constructor inflates the titles, applies the texts and bottom
 * padding from XML, and registers an offset listener. That listener measures the bar on its first
 * call, then maps each vertical offset to the title's scale and alpha.
 */
package com.fc.facemaster.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.design.widget.AppBarLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fc.facemaster.R;

public class MainCollapsingAppBar extends AppBarLayout {

    @BindView(R.id.qn)
    TextView mTitle;
    @BindView(R.id.qo)
    TextView mTitle2;

    private boolean initialized;
    private int collapsedHeight;
    private int totalScrollRange;

    private float lastAlpha;

    public MainCollapsingAppBar(Context context) {
        this(context,null);
    }

    public MainCollapsingAppBar(Context context, AttributeSet attrs) {
        // Passes only context and attrs to the parent; there is no defStyleAttr variant.
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.dv,this);
        ButterKnife.bind(this);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MainCollapsingAppBar);
        String title1 = array.getString(0);
        String title2 = array.getString(1);
        int paddingBottom = array.getDimensionPixelSize(2, 0);
        array.recycle();
        if (!TextUtils.isEmpty(title1)) {
            mTitle.setText(title1);
        }
        // Padding is applied even when the attribute is not set, in which case it is 0.
        mTitle.setPadding(0,0,0,paddingBottom);

        if (!TextUtils.isEmpty(title2)) {
            mTitle2.setText(title2);
        }
        addScrollListener();
    }

    public void addScrollListener() {
        addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Sizes are taken on the first offset callback, after layout, and kept, so later
                // size changes are not picked up. A pivot at the left edge and half the bar's
                // height keeps the title anchored there as it shrinks.
                if (!initialized) {
                    initialized = true;
                    collapsedHeight = MainCollapsingAppBar.this.getHeight();
                    totalScrollRange = MainCollapsingAppBar.this.getTotalScrollRange();
                    mTitle.setPivotX(0);
                    mTitle.setPivotY(collapsedHeight / 2);
                }
                float diff = Math.abs(verticalOffset);
                // Bar height 400, scroll range 300 and offset -150 give scale 1 - 150/400 = 0.625
                // and alpha 1 - 150/300 = 0.5.
                float scale = 1.0f - diff / collapsedHeight;
                mTitle.setScaleX(scale);
                mTitle.setScaleY(scale);
                float alpha = 1.0f - diff / totalScrollRange;
                // Near the end, alpha is held at 0.15 so the title stays faint until the bar is
                // fully collapsed. Offset -280 gives 0.067, raised to 0.15, while -300 gives
                // exactly 0.
                if (alpha != 0 && alpha < 0.15f) {
                    alpha = 0.15f;
                }
                mTitle.setAlpha(alpha);
                // lastAlpha starts at 0, so the first callback with a nonzero alpha goes through
                // and hides a visible second title.
                if (lastAlpha != alpha) {
                    // fully collapsed: fade in the second title
                    if (alpha == 0) {
                        mTitle2.setVisibility(VISIBLE);
                        mTitle2.setAlpha(0);
                        // Fades the second title from clear to opaque over 300 ms.
                        mTitle2.animate().alpha(1f).setDuration(300).start();
                    } else if (mTitle2.getVisibility() == VISIBLE) {
                        mTitle2.setVisibility(GONE);
                    }
                    lastAlpha = alpha;
                }

            }
        });

    }
}
