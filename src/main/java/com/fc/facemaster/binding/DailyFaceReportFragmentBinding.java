/*
 * Binds a fragment layout whose refresh container holds an included daily face detail page, and
 * passes a view model and its report LiveData into that child binding. setViewModel stores the
 * model and sets a dirty bit. An observer on the model's report LiveData sets another bit when the
 * report changes. executeBindings reads the bits once, pushes the report and the model into the
 * child, then runs the child's own pending bindings. The lifecycle owner is passed down to the
 * child so LiveData in both bindings can be observed.
 */
package com.fc.facemaster.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.fc.facemaster.R;
import com.fc.facemaster.api.result.DailyFaceReportResult;
import com.fc.facemaster.module.dailyface.DailyFaceReportViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DailyFaceReportFragmentBinding extends ViewDataBinding {
    /**
     * Three views are mapped; the included page is attached under the view at index 1 and its
     * binding is stored at index 2.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    private static final SparseIntArray sViewsWithIds = null;

    public final DailyFaceReportBinding dailyFaceDetailPage;
    /**
     * Bit 1 means the report LiveData changed, 2 the included page changed, 4 the view model was
     * replaced and 8 a full invalidation. It starts at -1, but the constructor's invalidateAll
     * sets it to 8 before any pass.
     */
    private long mDirtyFlags = -1;
    private final SmartRefreshLayout refreshLayout;
    private final ConstraintLayout rootLayout;
    private DailyFaceReportViewModel viewModel;

    static {
        sIncludes.setIncludes(1, new String[]{"daily_face_detail_page"}, new int[]{2}, new int[]{R.layout.af});
    }

    public DailyFaceReportFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument reserves two local observers: slot 0 for the report LiveData and slot
        // 1 for the included page.
        super(bindingComponent, root, 2);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.dailyFaceDetailPage = (DailyFaceReportBinding) bindings[2];
        setContainedBinding(this.dailyFaceDetailPage);
        this.refreshLayout = (SmartRefreshLayout) bindings[0];
        this.refreshLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment replaces earlier bits with the full-rebind bit, which both masks in
            // executeBindings (13 and 12) contain.
            this.mDirtyFlags = 8;
        }
        this.dailyFaceDetailPage.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.dailyFaceDetailPage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 6, the view model, is handled; any other id returns false.
        if (6 != variableId) {
            return false;
        }
        setViewModel((DailyFaceReportViewModel) variable);
        return true;
    }

    public void setViewModel(DailyFaceReportViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 4 selects both branches of executeBindings, since 13 & 4 and 12 & 4 are both
            // non-zero, so the report is re-read and the model is passed down.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.dailyFaceDetailPage.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelLiveData((android.arch.lifecycle.MutableLiveData) object, fieldId);
            case 1:
                return onChangeDailyFaceDetailPage((DailyFaceReportBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelLiveData(android.arch.lifecycle.MutableLiveData ViewModelReport, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 1 selects only the report branch: 13 & 1 is non-zero but 12 & 1 is zero, so the
            // child gets the new report and keeps its view model.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeDailyFaceDetailPage(DailyFaceReportBinding DailyFaceDetailPage, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        DailyFaceReportResult viewModelReport = null;
        synchronized (this) {
            // Copying and clearing under the lock means a change that arrives while views update
            // sets fresh bits and schedules another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        DailyFaceReportViewModel viewModel = this.viewModel;
        DailyFaceReportResult viewModelReportGetValue = null;
        if ((13 & dirtyFlags) != 0) {
            android.arch.lifecycle.MutableLiveData viewModelReportLiveData;
            if (viewModel != null) {
                viewModelReportLiveData = viewModel.report;
            } else {
                viewModelReportLiveData = null;
            }
            // Re-points slot 0 at the current model's report. With a null model this passes null,
            // which drops the old observer, and the child then gets a null report.
            updateLiveDataRegistration(0, viewModelReportLiveData);
            if (viewModelReportLiveData != null) {
                viewModelReportGetValue = (DailyFaceReportResult) viewModelReportLiveData.getValue();
            }
            viewModelReport = viewModelReportGetValue;
        }
        if ((13 & dirtyFlags) != 0) {
            this.dailyFaceDetailPage.setReport(viewModelReport);
        }
        if ((12 & dirtyFlags) != 0) {
            this.dailyFaceDetailPage.setViewModel(viewModel);
        }
        executeBindingsOn(this.dailyFaceDetailPage);
    }
}
