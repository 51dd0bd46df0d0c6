/*
 * Lists the home-screen functions from the registry in a vertical RecyclerView and dispatches each
 * click by the function's type. A face function is reset and starts its picture flow. A horoscope
 * function opens the horoscope screen for the sign taken from the adapter's last frame and reports
 * a stat. A subscribe function starts a purchase. A bus message with code 2 removes the registry
 * function with id 12 from the list and animates its removal. Bus registration starts in
 * onViewInflated and ends in onDestroy.
 */
package com.fc.facemaster.fragment.main;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.fc.facemaster.R;
import com.fc.facemaster.activity.DailyHoroscopeActivity;
import com.fc.facemaster.api.bean.stat.StatEvent;
import com.fc.facemaster.function.DailyHoroscopeFunction;
import com.fc.facemaster.function.SubscribeFunction;
import com.fc.facemaster.function.manager.FunctionRegistry;
import com.fc.facemaster.function.base.BaseFaceFunction;
import com.fc.facemaster.function.base.BaseFunction;
import com.fc.facemaster.module.horoscope.HoroscopeManager;
import com.fc.facemaster.module.main.home.MainHomeAdapter;
import com.fc.facemaster.module.subscribe.SubscribeManager;
import com.fc.facemaster.stat.StatUploader;
import com.fc.facemaster.widget.OnItemClickListener;
import com.fc.lib_common.base.BaseBKFragment;
import com.fc.lib_common.eventbus.EventBusUtils;
import com.fc.lib_common.eventbus.EventMessage;
import com.fc.lib_common.utils.ImageLoader;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainHomeFragment extends BaseBKFragment implements MainTabPage, OnItemClickListener<BaseFunction> {

    /**
     * Filled by MainHomeFragment_ViewBinding from the ids in the annotations.
     */
    @BindView(R.id.d0) ViewGroup mContentLay;
    @BindView(R.id.fg) RecyclerView mFunctionRv;

    /**
     * The same list object the adapter displays, so in-place edits must be followed by an adapter
     * notify call.
     */
    private List<BaseFunction> functions;
    private MainHomeAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.b7;
    }

    @Override
    protected void onViewInflated(View inflatedView) {
        super.onViewInflated(inflatedView);
        // The subscription lasts until onDestroy, not until the view is destroyed.
        EventBusUtils.register(this);
        ImageLoader.applyStatusBarPadding(getActivity(), mContentLay);
        initFunctionList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    private void initFunctionList() {
        // The adapter receives this same reference, so removeSubscribeFunction changes what the
        // adapter shows.
        functions = FunctionRegistry.getInstance().getHomeFunctions();
        adapter = new MainHomeAdapter(getActivity(), functions);
        adapter.setOnItemClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mFunctionRv.setLayoutManager(layoutManager);
        mFunctionRv.setAdapter(adapter);
    }

    @Override
    public void onItemClick(View view, int position, BaseFunction function) {
        if (function instanceof BaseFaceFunction) {
            BaseFaceFunction faceFunction = (BaseFaceFunction) function;
            // reset() is called on every click, before the picture flow starts.
            faceFunction.reset();
            faceFunction.startTakePic(getActivity(), "HOME");
        } else if (function instanceof DailyHoroscopeFunction) {
            DailyHoroscopeActivity.start(getActivity(),
                    HoroscopeManager.getInstance().getSignName(adapter.getLastFrame()));
            StatUploader.reportOptStat(new StatEvent().withOpCode("horoscope_click_prediction_entrance")
                    .withOpOption("1"));
        } else if (function instanceof SubscribeFunction) {
            SubscribeManager.startPurchase(getActivity(), 12);
        }
    }

    @Override
    public void resetTab() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgEvent(EventMessage msg) {
        if (msg == null)
            return;
        // Every code other than 2 is ignored.
        if (msg.getCode() == 2) {
            removeSubscribeFunction();
        }
    }

    private void removeSubscribeFunction() {
        // Looks the function up by id in the registry, then finds that same object in the list. If
        // the function is absent, indexOf returns -1 and nothing changes.
        BaseFunction function = FunctionRegistry.getInstance().getFunction(12);
        if (functions == null || functions.isEmpty() || adapter == null || function == null)
            return;
        int index = functions.indexOf(function);
        if (index < 0)
            return;
        // The index is taken before removal, so the adapter is told the old position. For example,
        // if the function is at index 3 in five items, the list drops to four and row 3 animates
        // out.
        functions.remove(function);
        adapter.notifyItemRemoved(index);
    }
}
