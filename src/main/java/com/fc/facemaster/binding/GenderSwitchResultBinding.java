/*
 * Maps a gender-switch result layout into public fields. These are the root result layout, an
 * inner constraint layout, four rounded avatars, two images, a Lottie animation view, a breathing
 * action button and two texts. Nothing is bound, so rebinding only clears the dirty bit.
 */
package com.fc.facemaster.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.fc.facemaster.R;
import com.fc.facemaster.module.genderswitch.GenderSwitchResultLayout;
import com.fc.facemaster.widget.BaseLottieAnimationView;
import com.fc.facemaster.widget.BreatheAnimButton;
import com.fc.facemaster.widget.FontTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public class GenderSwitchResultBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final RoundedImageView avatarFour;
    public final RoundedImageView avatarOne;
    public final RoundedImageView avatarThree;
    public final RoundedImageView avatarTwo;
    public final BreatheAnimButton actionButton;
    public final BaseLottieAnimationView animationView;
    public final ImageView imageOne;
    public final ImageView imageTwo;
    /**
     * Starts at -1 and is set to 1 by the constructor's invalidateAll; executeBindings resets it
     * to 0.
     */
    private long mDirtyFlags = -1;
    public final GenderSwitchResultLayout resultLayout;
    public final ConstraintLayout rootLayout;
    public final FontTextView titleText;
    public final FontTextView subtitleText;

    static {
        // Each id maps to a slot in the bindings array, and the constructor reads the same slots
        // back. For example, the id at slot 11 becomes actionButton and the one at slot 1 becomes
        // rootLayout.
        sViewsWithIds.put(R.id.cm, 1);
        sViewsWithIds.put(R.id.ir, 2);
        sViewsWithIds.put(R.id.is, 3);
        sViewsWithIds.put(R.id.ss, 4);
        sViewsWithIds.put(R.id.sk, 5);
        sViewsWithIds.put(R.id.iw, 6);
        sViewsWithIds.put(R.id.he, 7);
        sViewsWithIds.put(R.id.ih, 8);
        sViewsWithIds.put(R.id.ka, 9);
        sViewsWithIds.put(R.id.hj, 10);
        sViewsWithIds.put(R.id.bk, 11);
    }

    public GenderSwitchResultBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Twelve slots: the root at 0 and eleven id lookups at 1 to 11. Only the root has a
        // data-binding tag to clear.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.actionButton = (BreatheAnimButton) bindings[11];
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.resultLayout = (GenderSwitchResultLayout) bindings[0];
        this.resultLayout.setTag(null);
        this.imageOne = (ImageView) bindings[7];
        this.avatarOne = (RoundedImageView) bindings[10];
        this.avatarTwo = (RoundedImageView) bindings[8];
        this.avatarThree = (RoundedImageView) bindings[2];
        this.imageTwo = (ImageView) bindings[3];
        this.avatarFour = (RoundedImageView) bindings[6];
        this.animationView = (BaseLottieAnimationView) bindings[9];
        this.titleText = (FontTextView) bindings[5];
        this.subtitleText = (FontTextView) bindings[4];
        // Records this binding on the root view so it can be fetched from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Schedules a pass even though it binds nothing, so hasPendingBindings reports true until
        // that pass runs.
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
        // Returns true for any id without keeping the value, since there is no variable to set.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observers are registered, so no field change can make this binding dirty.
        return false;
    }
}
