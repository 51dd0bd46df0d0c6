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
import com.fc.facemaster.widget.LoveWaveView;
import com.fc.facemaster.widget.SeparateSizeTextView;
import com.fc.lib_common.widget.RoundConstraintLayout;

public class HoroscopeLoveBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Six id-only views fill slots 4 to 9 of the bindings array.
     */
    private static final SparseIntArray sViewsWithIds;
    public final FontTextView title;
    public final ConstraintLayout container;
    public final ImageView icon;
    public final ImageView badge;
    public final FontTextView detailText;
    public final FontTextView subtitle;
    public final LoveWaveView waveView;
    public final SeparateSizeTextView scoreText;
    public final FontTextView caption;
    private final RoundConstraintLayout root;
    private HoroscopeScore score;
    // bit 0: score changed, bit 1: full rebind
    private long dirtyFlags;
    
    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.dy, 4);
        HoroscopeLoveBinding.sViewsWithIds.put(R.id.kk, 5);
        HoroscopeLoveBinding.sViewsWithIds.put(R.id.kh, 6);
        HoroscopeLoveBinding.sViewsWithIds.put(R.id.mu, 7);
        HoroscopeLoveBinding.sViewsWithIds.put(R.id.ij, 8);
        HoroscopeLoveBinding.sViewsWithIds.put(R.id.bn, 9);
    }
    
    public HoroscopeLoveBinding(final DataBindingComponent bindingComponent, final View view) {
        super(bindingComponent, view, 0);
        this.dirtyFlags = -1L;
        // Ten slots in all: slots 0 to 3 are the tagged bound views (root, wave view, score text
        // and detail text), and slots 4 to 9 come from sViewsWithIds.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 10, HoroscopeLoveBinding.sIncludes, HoroscopeLoveBinding.sViewsWithIds);
        this.title = (FontTextView)bindings[9];
        this.container = (ConstraintLayout)bindings[4];
        this.icon = (ImageView)bindings[8];
        this.badge = (ImageView)bindings[6];
        this.detailText = (FontTextView)bindings[3];
        this.detailText.setTag((Object)null);
        this.subtitle = (FontTextView)bindings[5];
        this.waveView = (LoveWaveView)bindings[1];
        this.waveView.setTag((Object)null);
        this.scoreText = (SeparateSizeTextView)bindings[2];
        this.scoreText.setTag((Object)null);
        this.root = (RoundConstraintLayout)bindings[0];
        this.root.setTag((Object)null);
        this.caption = (FontTextView)bindings[7];
        this.setRootTag(view);
        // Sets bit 1 so the first pass writes the wave and the texts even before setScore is
        // called.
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
        // Only id 4 is handled; any other id returns false.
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
            // Cleared within the lock, so a setScore call during the pass leaves a bit for the
            // next pass.
            this.dirtyFlags = 0L;
        }
        final HoroscopeScore score = this.score;
        float loveScore = 0.0f;
        final long changedFlags = dirtyFlags & 0x3L;
        String loveDetail = null;
        String loveScoreText;
        if (changedFlags != 0L) {
            // A null score leaves loveDetail null and loveScore at 0.0f, so the wave gets 0 and
            // the text shows "0.0".
            if (score != null) {
                loveDetail = score.loveDetail;
                loveScore = score.loveScore;
            }
            // String.valueOf on a float keeps at least one decimal place; for example, 64f becomes
            // "64.0".
            loveScoreText = String.valueOf(loveScore);
        }
        else {
            loveScoreText = null;
        }
        if (changedFlags != 0L) {
            ImageUtils.setHtmlText(this.detailText, loveDetail);
            // The same float feeds setPercent and the text, so within a pass the wave and the
            // number come from one value.
            this.waveView.setPercent(loveScore);
            TextViewBindingAdapter.setText(this.scoreText, loveScoreText);
        }
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
}
