/*
 * Maps a result layout that is itself the root view, plus a background view and a recycler view
 * found by id. No values are bound, so a rebind only resets the dirty bit.
 */
package com.fc.facemaster.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.fc.facemaster.R;
import com.fc.facemaster.module.exotic.ExoticResultLayout;

public class ExoticResultBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final View backgroundView;
    public final ExoticResultLayout exoticResult;
    private long mDirtyFlags = -1;
    public final RecyclerView recyclerView;

    static {
        sViewsWithIds.put(R.id.jl, 1);
        sViewsWithIds.put(R.id.nx, 2);
    }

    public ExoticResultBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: 0 for the root, with 1 and 2 filled from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.exoticResult = (ExoticResultLayout) bindings[0];
        // Index 0 is the root, here an ExoticResultLayout; its data-binding tag is cleared after
        // lookup.
        this.exoticResult.setTag(null);
        this.backgroundView = (View) bindings[1];
        this.recyclerView = (RecyclerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 means a pass is pending; executeBindings sets the flags back to zero and binds
            // nothing.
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
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id and reports it handled, though nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
