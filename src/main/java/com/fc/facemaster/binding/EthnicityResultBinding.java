/*
 * Maps a result layout's root and two result views into fields; there are no bound variables, so
 * each rebind only clears the dirty bit.
 */
package com.fc.facemaster.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.fc.facemaster.R;
import com.fc.facemaster.module.ethnicity.EthnicityResultLayout;

public class EthnicityResultBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final EthnicityResultLayout primaryResult;
    private long mDirtyFlags = -1;
    private final ConstraintLayout rootLayout;
    public final EthnicityResultLayout secondaryResult;

    static {
        // Views found by id go into the given array slots: the id at slot 1 becomes
        // secondaryResult and the id at slot 2 becomes primaryResult.
        sViewsWithIds.put(R.id.ow, 1);
        sViewsWithIds.put(R.id.d1, 2);
    }

    public EthnicityResultBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.primaryResult = (EthnicityResultLayout) bindings[2];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root carried a data-binding tag; clearing it leaves the view's tag free after
        // mapping.
        this.rootLayout.setTag(null);
        this.secondaryResult = (EthnicityResultLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit 1 marks a pending pass; hasPendingBindings stays true until
            // executeBindings clears it.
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
        // Returns true for every id without storing anything, as this binding keeps no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
