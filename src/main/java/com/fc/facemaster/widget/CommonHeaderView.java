/*
 * A header bar that inflates its own layout with a title text and a back control. The title comes
 * from the first styleable string attribute or from setTitle. A back tap goes to the listener set
 * through setOnBackClickListener, and with no listener it does nothing.
 */
package com.fc.facemaster.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fc.facemaster.R;

public class CommonHeaderView extends ConstraintLayout {

    @BindView(R.id.qq)
    TextView mTitleFtv;

    private OnBackClickListener backClickListener;

    public CommonHeaderView(Context context) {
        this(context, null);
    }

    public CommonHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.dr, this);
        // Binding must come before setTitle below, which writes to mTitleFtv.
        ButterKnife.bind(this);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonHeaderView);
        // getString returns null when the attribute is absent, and setText shows null as empty
        // text.
        String title = typedArray.getString(0);
        typedArray.recycle();
        setTitle(title);
    }

    public void setTitle(String title) {
        mTitleFtv.setText(title);
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one, and null removes it.
     */
    public void setOnBackClickListener(OnBackClickListener listener) {
        backClickListener = listener;
    }

    @OnClick(R.id.ap)
    public void onBackClick(View backView) {
        if (backClickListener != null) {
            backClickListener.onClick(backView);
        }
    }

    /**
     * Receives the back view that was clicked.
     */
    public interface OnBackClickListener {
        void onClick(View backView);
    }
}
