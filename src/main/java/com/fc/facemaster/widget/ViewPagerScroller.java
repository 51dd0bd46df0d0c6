/*
 * A Scroller that makes a ViewPager's page changes run for one fixed duration, 1000 ms unless
 * setDuration changes it; attachTo installs it into the pager.
 */
package com.fc.facemaster.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.Scroller;

import java.lang.reflect.Field;

public class ViewPagerScroller extends Scroller {

    private int duration = 1000;

    public ViewPagerScroller(Context context) {
        super(context);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The caller's duration is replaced by the configured one, so every scroll takes the same
        // time.
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    /**
     * bind this scroller to your viewpager
     */
    public void attachTo(ViewPager viewPager) {
        try {

            // Replaces the pager's private mScroller field by reflection; if that fails, the
            // exception is printed and the pager keeps its own scroller.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(viewPager, this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
