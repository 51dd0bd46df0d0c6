/*
 * Maps a love result layout into public fields. These are the root result layout, an arrow
 * animation view, a Lottie view, three circular background images, three further images, two
 * spaces, a title text, a breathing button and two constraint layouts. Nothing is bound, so a
 * rebind only clears the dirty bit.
 */
package com.fc.facemaster.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;

import com.fc.facemaster.R;
import com.fc.facemaster.module.love.LoveResultLayout;
import com.fc.facemaster.widget.ArrowAnimView;
import com.fc.facemaster.widget.BaseLottieAnimationView;
import com.fc.facemaster.widget.BreatheAnimButton;
import com.fc.facemaster.widget.CircleBgImageView;
import com.fc.facemaster.widget.FontTextView;

public class LoveResultBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final ArrowAnimView arrowAnim;
    public final BreatheAnimButton actionButton;
    public final BaseLottieAnimationView animationView;
    public final CircleBgImageView circleImageOne;
    public final CircleBgImageView circleImageThree;
    public final CircleBgImageView circleImageTwo;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout rootLayout;
    public final ImageView imageOne;
    public final ImageView imageTwo;
    public final ImageView leftImage;
    public final LoveResultLayout loveResult;
    /**
     * Holds -1 until the constructor's invalidateAll sets it to 1; executeBindings clears it to 0.
     */
    private long mDirtyFlags = -1;
    public final Space spaceBottom;
    public final Space spaceTop;
    public final FontTextView titleText;

    static {
        // Each entry pairs a view id with its slot in the bindings array. The constructor reads
        // the slots back, so a change to an index here must be matched there.
        sViewsWithIds.put(R.id.ch, 1);
        sViewsWithIds.put(R.id.kb, 2);
        sViewsWithIds.put(R.id.rx, 3);
        sViewsWithIds.put(R.id.di, 4);
        sViewsWithIds.put(R.id.jj, 5);
        sViewsWithIds.put(R.id.hh, 6);
        sViewsWithIds.put(R.id.pe, 7);
        sViewsWithIds.put(R.id.pf, 8);
        sViewsWithIds.put(R.id.ig, 9);
        sViewsWithIds.put(R.id.hi, 10);
        sViewsWithIds.put(R.id.hk, 11);
        sViewsWithIds.put(R.id.hf, 12);
        sViewsWithIds.put(R.id.hu, 13);
        sViewsWithIds.put(R.id.bk, 14);
    }

    public LoveResultBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fifteen slots: the root at 0 and fourteen id lookups at 1 to 14.
        Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.actionButton = (BreatheAnimButton) bindings[14];
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.leftImage = (ImageView) bindings[4];
        this.loveResult = (LoveResultLayout) bindings[0];
        // Only the root has a data-binding tag; it is cleared so the root's tag is free after
        // mapping.
        this.loveResult.setTag(null);
        this.arrowAnim = (ArrowAnimView) bindings[12];
        this.circleImageOne = (CircleBgImageView) bindings[6];
        this.circleImageTwo = (CircleBgImageView) bindings[10];
        this.circleImageThree = (CircleBgImageView) bindings[11];
        this.imageOne = (ImageView) bindings[13];
        this.imageTwo = (ImageView) bindings[9];
        this.contentLayout = (ConstraintLayout) bindings[5];
        this.animationView = (BaseLottieAnimationView) bindings[2];
        this.spaceTop = (Space) bindings[7];
        this.spaceBottom = (Space) bindings[8];
        this.titleText = (FontTextView) bindings[3];
        // Stores this binding on the root view for later lookup from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Requests a pass only so the pending flag gets cleared; no view changes in it.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            // True from construction until the first executeBindings runs, then false until
            // invalidateAll is called again.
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
        // Every id is reported as handled, although no value is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observers are registered, so this never requests a rebind.
        return false;
    }
}
