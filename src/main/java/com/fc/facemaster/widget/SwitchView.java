/*
 * A two-state toggle view that shows one of two background drawables, depending on whether its
 * status is 0. A user click flips the status, swaps the background and then reports the new status
 * to the single listener. setStatus and toggle change the state from code without notifying it.
 */
package com.fc.facemaster.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.fc.facemaster.R;

public class SwitchView extends View {

    private OnSwitchStatusChangedListener listener;

    public interface OnSwitchStatusChangedListener {
        void onStatusChanged(int status);
    }

    private int onBackgroundResId;
    private int offBackgroundResId;
    private int status;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SwitchView);

        // Attributes are read by index in the SwitchView styleable: 0 is the off background, 1 the
        // on background and 2 the initial status, each defaulting to 0.
        offBackgroundResId = ta.getResourceId(0, 0);
        onBackgroundResId = ta.getResourceId(1, 0);
        status = ta.getInteger(2, 0);
        ta.recycle();


        setup();
    }

    private void setup() {
        updateBackground();

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();

                if (listener != null) {
                    listener.onStatusChanged(status);
                }
            }
        });
    }

    public void setOnSwitchStatusChanged(OnSwitchStatusChangedListener l) {
        listener = l;
    }

    /**
     * Any value unlike the current one causes exactly one flip, so from 0 both setStatus(1) and
     * setStatus(5) give 1.
     */
    public void setStatus(int status) {
        if (this.status == status) {
            return;
        }

        toggle();
    }

    public void toggle() {
        // 0 becomes 1 and any other value becomes 0, so a status of 2 read from XML toggles to 0.
        status = status == 0 ? 1 : 0;

        updateBackground();
    }

    private void updateBackground() {
        setBackgroundResource(status == 0 ? offBackgroundResId : onBackgroundResId);
    }
}
