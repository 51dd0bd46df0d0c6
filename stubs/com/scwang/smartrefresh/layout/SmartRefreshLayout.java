// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout, not served): the app only uses it as
// the root of three layouts and sets no refresh or load-more listener, so it lays out its content child
// as a plain FrameLayout would.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SmartRefreshLayout extends FrameLayout {
    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
