/*
 * Binds a baby report layout to a BabyReportViewModel and keeps its title text in step with the
 * view model's infoText LiveData. The constructor resolves the views once and calls invalidateAll
 * to schedule the first pass. After that, setViewModel and LiveData change callbacks set bits in
 * dirtyFlags and ask for a rebind. executeBindings then reads and clears those bits and pushes the
 * current string into the title through BabyReportFragment.setGenderText.
 */
package com.fc.facemaster.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;

import com.fc.facemaster.R;
import com.fc.facemaster.fragment.report.BabyReportFragment;
import com.fc.facemaster.module.baby.BabyReportViewModel;
import com.fc.facemaster.widget.BaseLottieAnimationView;
import com.fc.facemaster.widget.BreatheAnimButton;
import com.fc.facemaster.widget.FontTextView;
import com.fc.lib_common.widget.CircleImageView;
import com.fc.lib_common.widget.RoundConstraintLayout;

public class BabyReportBinding extends ViewDataBinding {
    public final BaseLottieAnimationView lottieAnimationView;
    public final RoundConstraintLayout roundConstraintLayout;
    public final FontTextView labelTextView;
    public final CircleImageView secondCircleImage;
    private final ConstraintLayout rootLayout;
    public final Space space;
    public final BreatheAnimButton breatheButton;
    public final FontTextView titleTextView;
    public final CircleImageView firstCircleImage;
    /**
     * No included layouts, so mapBindings resolves only plain views.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Maps view ids to binding slots 2 through 8; slots 0 and 1 hold the root and the title, which
     * the constructor reads without an id entry.
     */
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {

        INCLUDES = null;

        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.d0, 2);
        VIEWS_WITH_IDS.put(R.id.dn, 3);
        VIEWS_WITH_IDS.put(R.id.ao, 4);
        VIEWS_WITH_IDS.put(R.id.hg, 5);
        VIEWS_WITH_IDS.put(R.id.hj, 6);
        VIEWS_WITH_IDS.put(R.id.pg, 7);
        VIEWS_WITH_IDS.put(R.id.bk, 8);
    }

    /**
     * Bit 0x1 means the infoText LiveData changed, 0x2 means the view model was replaced and 0x4
     * means a full refresh. The starting -1 is overwritten by the constructor's invalidateAll.
     */
    private long dirtyFlags = -1;
    private BabyReportViewModel viewModel;

    public BabyReportBinding (android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observed local fields; slot 0 is the infoText LiveData.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, INCLUDES, VIEWS_WITH_IDS);
        this.lottieAnimationView = (BaseLottieAnimationView) bindings[4];
        this.breatheButton = (BreatheAnimButton) bindings[8];
        this.roundConstraintLayout = (RoundConstraintLayout) bindings[2];
        this.labelTextView = (FontTextView) bindings[3];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clearing the tags after lookup leaves the root and title without leftover binding tags.
        this.rootLayout.setTag(null);
        this.space = (Space) bindings[7];
        this.titleTextView = (FontTextView) bindings[1];
        this.titleTextView.setTag(null);
        this.firstCircleImage = (CircleImageView) bindings[5];
        this.secondCircleImage = (CircleImageView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any bits already pending are folded into the single
                // full-refresh bit.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 6 is accepted; any other id returns false so the caller knows this
        // layout has no such variable.
        if (6 == variableId) {
            setViewModel((BabyReportViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(BabyReportViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the infoText LiveData that executeBindings registers, so a
                // change to it only marks bit 0x1.
                return onChangeViewModelInfoText((android.arch.lifecycle.MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelInfoText(android.arch.lifecycle.MutableLiveData<String> ViewModelInfoText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives during
            // binding sets fresh bits and causes another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final BabyReportViewModel viewModel = this.viewModel;

        android.arch.lifecycle.MutableLiveData<String> viewModelInfoText = null;
        java.lang.String viewModelInfoTextGet = null;

        // Mask 0x7 covers every bit, so any change at all, even just a LiveData update, reruns the
        // whole read-and-set chain.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                viewModelInfoText = viewModel.infoText;
            }
            // Registration happens on every pass, so the observer follows whichever LiveData the
            // current view model holds; a null view model registers null.
            updateLiveDataRegistration(0, viewModelInfoText);

            if (viewModelInfoText != null) {
                viewModelInfoTextGet = viewModelInfoText.getValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Receives null when there is no view model, no LiveData or no value yet, so
            // setGenderText has to handle null.
            BabyReportFragment.setGenderText(this.titleTextView, viewModelInfoTextGet);
        }
    }
}
