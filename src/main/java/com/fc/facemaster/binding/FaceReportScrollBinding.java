/*
 * Maps a refresh layout root, a tagged content layout and three views found by id: a header, a
 * divider and a scroll view. There are no variables, so rebinding only clears the dirty bit.
 */
package com.fc.facemaster.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.fc.facemaster.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FaceReportScrollBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final LinearLayout contentLayout;
    public final View dividerView;
    public final View headerView;
    private long mDirtyFlags = -1;
    private final SmartRefreshLayout refreshLayout;
    public final ScrollView scrollView;

    static {
        sViewsWithIds.put(R.id.jh, 2);
        sViewsWithIds.put(R.id.jg, 3);
        sViewsWithIds.put(R.id.q4, 4);
    }

    public FaceReportScrollBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: index 0 is the root, index 1 the tagged content layout, and indexes 2 to 4
        // come from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.headerView = (View) bindings[3];
        this.dividerView = (View) bindings[2];
        this.contentLayout = (LinearLayout) bindings[1];
        // The content layout is found by its data-binding tag rather than an id, so that tag is
        // cleared here like the root's.
        this.contentLayout.setTag(null);
        this.refreshLayout = (SmartRefreshLayout) bindings[0];
        this.refreshLayout.setTag(null);
        this.scrollView = (ScrollView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags start at -1, but this sets them to 1 before any binding runs.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound. Clearing the flags under the lock is all a pass does, after which
            // hasPendingBindings returns false.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
