/*
 * A ViewPager whose swiping can be turned off with setMovable; swiping is on at the start.
 */
package com.fc.facemaster.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {

    private boolean moveable = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMovable(boolean moveable) {
        this.moveable = moveable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When moveable is false, super is never called, so the pager ignores the touch and pages
        // do not change.
        return moveable && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here leaves the whole gesture to the child views.
        return moveable && super.onInterceptTouchEvent(ev);
    }
}
