/*
 * Binds a HoroscopeScore to a rounded card, setting a level icon from the score's health status
 * and a text from its health detail. setScore stores the score and sets bit 1. executeBindings
 * reads both fields once and pushes them to the two tagged views, while four other views are only
 * mapped by id.
 */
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
import com.fc.facemaster.widget.FontTextView;
import com.fc.lib_common.widget.RoundConstraintLayout;

public class HoroscopeScoreBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private final FontTextView healthDetailText;
    public final FontTextView healthStatusText;
    public final ImageView healthBadge;
    public final ImageView healthIcon;
    /**
     * The last score passed in. A null score leaves the status at 0 and the detail text null.
     */
    private HoroscopeScore score;
    private final RoundConstraintLayout roundLayout;
    /**
     * Bit 1 means the score was replaced and bit 2 means a full invalidation from invalidateAll.
     * executeBindings acts when either is set (mask 3).
     */
    private long mDirtyFlags = -1;
    public final FontTextView healthTitleText;
    public final ConstraintLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.dw, 3);
        sViewsWithIds.put(R.id.fz, 4);
        sViewsWithIds.put(R.id.ic, 5);
        sViewsWithIds.put(R.id.bl, 6);
    }

    public HoroscopeScoreBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: 0 is the root, 1 the icon and 2 the detail text (both found by tag), and 3
        // to 6 come from ids.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.healthStatusText = (FontTextView) bindings[6];
        this.rootLayout = (ConstraintLayout) bindings[3];
        this.healthTitleText = (FontTextView) bindings[4];
        this.healthIcon = (ImageView) bindings[1];
        this.healthIcon.setTag(null);
        this.healthBadge = (ImageView) bindings[5];
        this.roundLayout = (RoundConstraintLayout) bindings[0];
        this.roundLayout.setTag(null);
        this.healthDetailText = (FontTextView) bindings[2];
        this.healthDetailText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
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
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 4 is the score; any other id returns false.
        if (4 != variableId) {
            return false;
        }
        setScore((HoroscopeScore) variable);
        return true;
    }

    public void setScore(HoroscopeScore Score) {
        this.score = Score;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Notifies listeners of property 4, then schedules the pass that reads the new score.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        String fScoreHealthDetail = null;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Flags are taken and cleared under the lock, so a setScore that arrives mid-pass sets
            // bit 1 again and gets its own pass.
            this.mDirtyFlags = 0;
        }
        int healthStatus = 0;
        HoroscopeScore fScore = this.score;
        if ((3 & dirtyFlags) != 0) {
            if (fScore != null) {
                fScoreHealthDetail = fScore.healthDetail;
                healthStatus = fScore.healthStatus;
            }
        }
        if ((3 & dirtyFlags) != 0) {
            // For example, after setScore(null) dirtyFlags is 1 and 3 & 1 is non-zero, so the icon
            // gets level 0 and the text is set to null.
            DailyFaceDetailView.setLevelIcon(this.healthIcon, healthStatus);
            this.healthDetailText.setText(fScoreHealthDetail);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only setScore or invalidateAll mark this binding dirty; changes inside the score object
        // do not.
        return false;
    }
}
