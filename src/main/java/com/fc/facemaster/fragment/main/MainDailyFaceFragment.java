/*
 * Shows the daily-face report tab through a data-binding layout and a shared view model. Once the
 * inflated view has been posted to, it registers on the event bus, binds the view model and shows
 * its cover. It then observes two one-shot events and loads the cached report. A camera event
 * inflates a detail view from a stub and hands it the same view model. A subscribe event starts a
 * registry face function's picture flow and reports a stat. Bus messages either reload the cached
 * report or unlock the inflated detail view.
 */
package com.fc.facemaster.fragment.main;

import android.arch.lifecycle.Observer;
import android.view.View;

import com.fc.facemaster.R;
import com.fc.facemaster.api.result.DailyFaceReportResult;
import com.fc.facemaster.binding.DailyFaceMainBinding;
import com.fc.facemaster.fragment.report.BaseReportFragment;
import com.fc.facemaster.module.dailyface.DailyFaceReportViewModel;
import com.fc.facemaster.module.dailyface.view.DailyFaceDetailView;
import com.fc.facemaster.stat.StatUploader;
import com.fc.facemaster.api.bean.stat.StatEvent;
import com.fc.facemaster.function.manager.FunctionRegistry;
import com.fc.lib_common.base.BaseActivity;
import com.fc.lib_common.event.ConsumableEvent;
import com.fc.lib_common.eventbus.EventBusUtils;
import com.fc.lib_common.eventbus.EventMessage;
import com.fc.lib_common.utils.ImageLoader;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainDailyFaceFragment extends BaseReportFragment<DailyFaceMainBinding, DailyFaceReportViewModel, DailyFaceReportResult>
        implements MainTabPage {

    @Override
    protected int getLayoutId() {
        return R.layout.b6;
    }

    @Override
    protected void onViewInflated(View inflatedView) {
        super.onViewInflated(inflatedView);
        ImageLoader.applyStatusBarPadding(getActivity(), binding.coordinatorLayout);
        // Posting defers the setup until after the current main-thread message, so the coordinator
        // layout is attached first. Event-bus registration also waits until then, so bus messages
        // sent before the runnable runs are not received.
        binding.coordinatorLayout.post(new Runnable() {
            @Override
            public void run() {
                observeViewModel();
            }
        });
    }

    private void observeViewModel() {
        // Registered here and unregistered in onDestroyView.
        EventBusUtils.register(this);
        binding.setViewModel(viewModel);
        viewModel.setCoverVisible(true);

        // Acts only when consume() yields a non-null value, so an event that returns null from
        // consume() leaves the view alone.
        viewModel.cameraEvent.observe(this, new Observer<ConsumableEvent<Object>>() {
            @Override
            public void onChanged(ConsumableEvent<Object> objectResource) {
                if (objectResource.consume() != null) {
                    // The stub's inflated root is cast to DailyFaceDetailView, so the stub's
                    // layout must have that view as its root.
                    DailyFaceDetailView detailView = (DailyFaceDetailView) binding.includedStub.getViewStub().inflate();
                    detailView.setViewModel(viewModel);
                }
            }
        });
        viewModel.subscribeEvent.observe(this, new Observer<ConsumableEvent<Object>>() {
            @Override
            public void onChanged(ConsumableEvent<Object> objectResource) {
                if (objectResource.consume() != null) {
                    // getContext() is cast to BaseActivity, so the host activity must extend it or
                    // this throws ClassCastException.
                    FunctionRegistry.getInstance().getFaceFunction(2)
                            .startTakePic((BaseActivity) getContext(), "HOME");
                    StatUploader.reportOptStat(new StatEvent().withOpCode("home_click_daily_face_tab"));
                }
            }
        });

        // Runs last, after the binding holds the view model and both observers are attached.
        viewModel.loadCachedReport();
    }

    /**
     * ThreadMode.MAIN delivers on the UI thread, so the handler may touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgEvent(EventMessage msg) {
        switch (msg.getCode()) {
            case 1: {
                viewModel.loadCachedReport();
                break;
            }
            // Codes 2 and 5 share one branch. Before the stub is inflated its root is null, and
            // the instanceof test on null is false, so nothing happens.
            case 2:
            case 5: {
                if (binding.includedStub.getRoot() instanceof DailyFaceDetailView) {
                    ((DailyFaceDetailView) binding.includedStub.getRoot()).showUnlocked();
                }
                break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration made in the posted runnable.
        EventBusUtils.unregister(this);
    }

    @Override
    public void resetTab() {
        // Returns early when the view is gone or the detail view was never inflated, so the tab
        // can be reset at any time.
        if (binding == null || binding.includedStub == null || !binding.includedStub.isInflated()) {
            return;
        }
        if (binding.includedStub.getRoot() instanceof DailyFaceDetailView) {
            ((DailyFaceDetailView) binding.includedStub.getRoot()).resetLayout();
        }
    }
}
