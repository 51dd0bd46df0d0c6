package com.fc.facemaster.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.fc.facemaster.R;
import com.fc.facemaster.api.bean.HoroscopeScore;
import com.fc.facemaster.module.dailyface.view.DailyFaceDetailView;
import com.fc.facemaster.utils.ImageUtils;
import com.fc.facemaster.widget.FontTextView;
import com.fc.lib_common.widget.RoundConstraintLayout;

public class HoroscopeLuckyBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Three id-only views sit at slots 3 to 5.
     */
    private static final SparseIntArray sViewsWithIds;
    public final FontTextView title;
    public final ConstraintLayout container;
    public final ImageView icon;
    public final FontTextView detailText;
    public final ImageView luckyNumberView;
    private final RoundConstraintLayout root;
    private HoroscopeScore score;
    // bit 0: score changed, bit 1: full rebind
    private long dirtyFlags;
    
    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.dz, 3);
        HoroscopeLuckyBinding.sViewsWithIds.put(R.id.ik, 4);
        HoroscopeLuckyBinding.sViewsWithIds.put(R.id.bo, 5);
    }
    
    public HoroscopeLuckyBinding(final DataBindingComponent bindingComponent, final View view) {
        super(bindingComponent, view, 0);
        this.dirtyFlags = -1L;
        // Six slots in all: the tagged views (root, detail text and number image) are at slots 0
        // to 2, and the id-only views are at slots 3 to 5.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 6, HoroscopeLuckyBinding.sIncludes, HoroscopeLuckyBinding.sViewsWithIds);
        this.title = (FontTextView)bindings[5];
        this.container = (ConstraintLayout)bindings[3];
        this.icon = (ImageView)bindings[4];
        this.detailText = (FontTextView)bindings[1];
        this.detailText.setTag((Object)null);
        this.luckyNumberView = (ImageView)bindings[2];
        this.luckyNumberView.setTag((Object)null);
        this.root = (RoundConstraintLayout)bindings[0];
        this.root.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 makes the first pass write both views even when no score has been set.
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
        // Variable id 4 maps to setScore; any other id returns false.
        if (4 == variableId) {
            this.setScore((HoroscopeScore)variable);
        }
        else {
            handled = false;
        }
        return handled;
    }
    
    public void setScore(final HoroscopeScore score) {
        this.score = score;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(4);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final HoroscopeScore score = this.score;
        int luckyNumber = 0;
        final long changedFlags = dirtyFlags & 0x3L;
        String luckyNumberDetail = null;
        // Fields are read only when something is dirty and the score exists. Otherwise luckyNumber
        // stays 0 and the detail stays null, and those defaults are still written below.
        if (changedFlags != 0L && score != null) {
            luckyNumber = score.luckyNumber;
            luckyNumberDetail = score.luckyNumberDetail;
        }
        if (changedFlags != 0L) {
            ImageUtils.setHtmlText(this.detailText, luckyNumberDetail);
            // The int is passed on unchanged, including the default 0 for a null score.
            DailyFaceDetailView.setNumberIcon(this.luckyNumberView, luckyNumber);
        }
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }
}
