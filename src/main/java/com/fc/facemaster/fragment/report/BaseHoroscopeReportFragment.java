/*
 * Base for horoscope report pages. The horoscope and tab travel in the fragment arguments and are
 * read back into fields in preInit. While the view exists, an EventBus message with code 2 or 5
 * makes refreshContent run on the main thread for subclasses.
 */
package com.fc.facemaster.fragment.report;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.View;

import com.fc.facemaster.api.bean.Horoscope;
import com.fc.lib_common.base.BaseDBFragment;
import com.fc.lib_common.eventbus.EventBusUtils;
import com.fc.lib_common.eventbus.EventMessage;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 星座报告
 */
public abstract class BaseHoroscopeReportFragment<DB extends ViewDataBinding> extends BaseDBFragment<DB> {

    protected Horoscope horoscope;

    protected int tab;

    /**
     * Only horoscope is assigned at once; tab reaches its field when preInit reads the arguments
     * back.
     */
    public void setHoroscopeArgs(Horoscope horoscope, int tab) {
        this.horoscope = horoscope;
        Bundle arguments = new Bundle();
        arguments.putSerializable("horoscope", horoscope);
        arguments.putInt("tab", tab);
        setArguments(arguments);
    }

    @Override
    protected void preInit() {
        super.preInit();
        Bundle args = getArguments();
        if (args != null) {
            this.horoscope = (Horoscope) args.getSerializable("horoscope");
            this.tab = args.getInt("tab");
        }
    }

    @Override
    protected void onViewInflated(View containerView) {
        super.onViewInflated(containerView);
        // Registration lasts for the view's lifetime and is undone in onDestroyView.
        EventBusUtils.register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgEvent(EventMessage message) {
        if (message == null) {
            return;
        }
        // Messages with any other code are ignored.
        switch (message.getCode()) {
            case 2:
            case 5:
                refreshContent();
                break;
        }
    }

    /**
     * Empty hook; subclasses override it to reload what they show.
     */
    protected void refreshContent() {

    }
}
