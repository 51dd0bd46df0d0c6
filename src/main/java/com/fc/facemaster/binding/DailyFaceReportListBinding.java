package com.fc.facemaster.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fc.facemaster.R;
import com.fc.facemaster.module.dailyface.DailyFaceReportViewModel;
import com.fc.facemaster.widget.FontTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DailyFaceReportListBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Three id-only views (title, empty text and back icon) are placed in slots 2 to 4 of the
     * bindings array.
     */
    private static final SparseIntArray sViewsWithIds;
    public final FontTextView titleText;
    public final ImageView backIcon;
    public final ConstraintLayout container;
    public final TextView emptyText;
    private final SmartRefreshLayout refreshLayout;
    private DailyFaceReportViewModel viewModel;
    private ReportListClickListener clickListener;
    // bit 0: viewModel changed, bit 1: full rebind
    private long dirtyFlags;
    
    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.h1, 2);
        DailyFaceReportListBinding.sViewsWithIds.put(R.id.o9, 3);
        DailyFaceReportListBinding.sViewsWithIds.put(R.id.o6, 4);
    }
    
    public DailyFaceReportListBinding(final DataBindingComponent bindingComponent, final View view) {
        super(bindingComponent, view, 0);
        this.dirtyFlags = -1L;
        // Five slots in all: slots 0 and 1 have binding tags, which are cleared below, and slots 2
        // to 4 come from sViewsWithIds.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 5, DailyFaceReportListBinding.sIncludes, DailyFaceReportListBinding.sViewsWithIds);
        this.titleText = (FontTextView)bindings[2];
        this.refreshLayout = (SmartRefreshLayout)bindings[0];
        this.refreshLayout.setTag((Object)null);
        this.backIcon = (ImageView)bindings[4];
        this.container = (ConstraintLayout)bindings[1];
        this.container.setTag((Object)null);
        this.emptyText = (TextView)bindings[3];
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 falls inside the 0x3 mask in executeBindings, so a full rebind always
            // reinstalls the listener.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean handled = true;
        // Only variable id 6 belongs to this layout; any other id returns false.
        if (6 == variableId) {
            this.setViewModel((DailyFaceReportViewModel)variable);
        }
        else {
            handled = false;
        }
        return handled;
    }
    
    public void setViewModel(final DailyFaceReportViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Set under the same lock that executeBindings uses to read and clear the flags.
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(6);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ReportListClickListener reportListClickListener = null;
        final DailyFaceReportViewModel viewModel = this.viewModel;
        // Either bit (0x3) triggers listener setup; with a null view model,
        // reportListClickListener stays null.
        if ((dirtyFlags & 0x3L) != 0x0L && viewModel != null) {
            if ((reportListClickListener = this.clickListener) == null) {
                reportListClickListener = new ReportListClickListener();
                this.clickListener = reportListClickListener;
            }
            reportListClickListener = reportListClickListener.withViewModel(viewModel);
        }
        if ((dirtyFlags & 0x3L) != 0x0L) {
            // Runs even when the view model is null, so clearing the model also removes the click
            // handler.
            this.container.setOnClickListener(reportListClickListener);
        }
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable fields are registered in this binding, so there is nothing to react to.
        return false;
    }
    
    /**
     * One object is reused across passes; withViewModel only changes which model it forwards to.
     */
    public static class ReportListClickListener implements View.OnClickListener
    {
        private DailyFaceReportViewModel viewModel;
        
        public ReportListClickListener withViewModel(final DailyFaceReportViewModel viewModel) {
            this.viewModel = viewModel;
            ReportListClickListener reportListClickListener;
            // Returning null for a null model lets the caller pass the result straight to
            // setOnClickListener.
            if (viewModel == null) {
                reportListClickListener = null;
            }
            else {
                reportListClickListener = this;
            }
            return reportListClickListener;
        }
        
        @Override
        public void onClick(final View view) {
            this.viewModel.onSubscribeClick(view);
        }
    }
}
