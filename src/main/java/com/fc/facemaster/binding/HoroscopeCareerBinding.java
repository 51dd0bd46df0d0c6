package com.fc.facemaster.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.fc.facemaster.R;
import com.fc.facemaster.api.bean.HoroscopeScore;
import com.fc.facemaster.utils.ImageUtils;
import com.fc.facemaster.widget.FontTextView;
import com.fc.facemaster.widget.SeparateSizeTextView;
import com.fc.lib_common.widget.RoundConstraintLayout;

public class HoroscopeCareerBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Five id-only views occupy slots 3 to 7; only slots 0 to 2 are written by bindings.
     */
    private static final SparseIntArray sViewsWithIds;
    public final FontTextView title;
    public final FontTextView careerDetail;
    public final FontTextView careerTitle;
    public final ImageView careerIcon;
    public final SeparateSizeTextView careerScore;
    public final ConstraintLayout container;
    public final ImageView badge;
    private final RoundConstraintLayout root;
    private HoroscopeScore score;
    // bit 0: score changed, bit 1: full rebind
    private long dirtyFlags;
    
    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.ea, 3);
        HoroscopeCareerBinding.sViewsWithIds.put(R.id.c2, 4);
        HoroscopeCareerBinding.sViewsWithIds.put(R.id.c3, 5);
        HoroscopeCareerBinding.sViewsWithIds.put(R.id.i0, 6);
        HoroscopeCareerBinding.sViewsWithIds.put(R.id.bi, 7);
    }
    
    public HoroscopeCareerBinding(final DataBindingComponent bindingComponent, final View view) {
        super(bindingComponent, view, 0);
        this.dirtyFlags = -1L;
        // Eight slots in all; slots 0 to 2 have binding tags, which are cleared below.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 8, HoroscopeCareerBinding.sIncludes, HoroscopeCareerBinding.sViewsWithIds);
        this.title = (FontTextView)bindings[7];
        this.careerDetail = (FontTextView)bindings[2];
        this.careerDetail.setTag((Object)null);
        this.careerTitle = (FontTextView)bindings[4];
        this.careerIcon = (ImageView)bindings[5];
        this.careerScore = (SeparateSizeTextView)bindings[1];
        this.careerScore.setTag((Object)null);
        this.container = (ConstraintLayout)bindings[3];
        this.badge = (ImageView)bindings[6];
        this.root = (RoundConstraintLayout)bindings[0];
        this.root.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Variable id 4 is the one setScore notifies; any other id is rejected with false.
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
            // Uses the lock shared with executeBindings, so the bit is not lost if a pass is
            // running.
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
        float careerScore = 0.0f;
        // Both 1 (score set) and 2 (full rebind) select the same work, so this layout has no
        // partial update.
        final long changedFlags = dirtyFlags & 0x3L;
        String careerDetailText = null;
        String careerScoreText;
        if (changedFlags != 0L) {
            // With a null score the detail stays null and the score stays 0.0f, so the score view
            // shows "0.0".
            if (score != null) {
                careerDetailText = score.careerDetail;
                careerScore = score.careerScore;
            }
            // Example: a careerScore of 82f becomes "82.0", since String.valueOf keeps the decimal
            // part of a float.
            careerScoreText = String.valueOf(careerScore);
        }
        else {
            careerScoreText = null;
        }
        if (changedFlags != 0L) {
            ImageUtils.setHtmlText(this.careerDetail, careerDetailText);
            TextViewBindingAdapter.setText(this.careerScore, careerScoreText);
        }
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Nothing observable is registered; the base constructor was given zero fields.
        return false;
    }
}
