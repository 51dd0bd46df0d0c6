/*
 * Binds the daily-face main screen to a DailyFaceReportViewModel. It drives an always-present
 * intro page binding and a ViewStub whose binding exists only after inflation. The view model's
 * report and reportLoaded LiveData are observed as local fields 0 and 1, and each change sets its
 * own dirty bit. executeBindings hands the report and the view model to the stub binding when it
 * is inflated, and hands the view model to the intro page. It shows or hides the intro page from
 * the loaded flag, then runs bindings on the children so they finish in the same pass.
 * invalidateAll and setLifecycleOwner are passed on to the intro page, so the parent and the page
 * stay in step.
 */
package com.fc.facemaster.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import com.fc.facemaster.R;
import com.fc.facemaster.module.dailyface.DailyFaceReportViewModel;
import com.fc.facemaster.widget.MainCollapsingAppBar;

public class DailyFaceMainBinding extends ViewDataBinding {
    public final android.databinding.ViewStubProxy includedStub;
    public final DailyFaceReportListBinding introPageBinding;
    private final ConstraintLayout topLayout;
    public final MainCollapsingAppBar collapsingAppBar;
    public final CoordinatorLayout coordinatorLayout;
    private final ConstraintLayout bottomLayout;
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {

        // Six binding slots; the layout at slot 1 includes the intro page layout into slot 3.
        INCLUDES = new ViewDataBinding.IncludedLayouts(6);
        INCLUDES.setIncludes(1,
                 new String[]{"include_daily_face_intro_page"},
                 new int[]{3},
                 new int[]{R.layout.bo});

        VIEWS_WITH_IDS = new SparseIntArray();
        // Slot 2 is the ViewStub; slots 4 and 5 are the coordinator layout and the app bar.
        VIEWS_WITH_IDS.put(R.id.e3, 2);
        VIEWS_WITH_IDS.put(R.id.d0, 4);
        VIEWS_WITH_IDS.put(R.id.ky, 5);
    }

    /**
     * Bits: 0x1 report LiveData changed, 0x2 loaded LiveData changed, 0x4 intro page child
     * changed, 0x8 view model replaced, 0x10 full refresh.
     */
    private long dirtyFlags = -1;
    private DailyFaceReportViewModel viewModel;

    public DailyFaceMainBinding (android.databinding.DataBindingComponent bindingComponent, View root) {
        // 3 observed local fields: report LiveData, loaded LiveData and the intro page binding.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, INCLUDES, VIEWS_WITH_IDS);
        this.introPageBinding = (DailyFaceReportListBinding) bindings[3];
        // Registers the intro page as a child, so its changes can reach this binding.
        setContainedBinding(this.introPageBinding);
        this.topLayout = (ConstraintLayout) bindings[0];
        this.topLayout.setTag(null);
        this.collapsingAppBar = (MainCollapsingAppBar) bindings[5];
        this.coordinatorLayout = (CoordinatorLayout) bindings[4];
        this.bottomLayout = (ConstraintLayout) bindings[1];
        this.bottomLayout.setTag(null);
        this.includedStub = new android.databinding.ViewStubProxy((ViewStub) bindings[2]);
        // Ties the stub to this binding, so the binding it creates on inflation can be reached
        // through getBinding.
        this.includedStub.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x10L;
        }
        // The child is invalidated too, so a full refresh also redraws the intro page.
        this.introPageBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the intro page counts as pending here, because executeBindings runs it.
        if (introPageBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (6 == variableId) {
            setViewModel((DailyFaceReportViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(DailyFaceReportViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Passes the owner down, since the intro page observes LiveData of its own.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.introPageBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelReport((android.arch.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelLoading((android.arch.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeIntroPage((DailyFaceReportListBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelReport(android.arch.lifecycle.MutableLiveData ViewModelReport, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(android.arch.lifecycle.MutableLiveData<Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIntroPage(DailyFaceReportListBinding IntroPage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final DailyFaceReportViewModel viewModel = this.viewModel;

        java.lang.Object viewModelReportGet = null;
        int introPageViewVISIBLEViewGONE = 0;
        android.arch.lifecycle.MutableLiveData viewModelReport = null;
        android.arch.lifecycle.MutableLiveData<Boolean> viewModelLoading = null;
        java.lang.Boolean viewModelLoadingGet = null;
        boolean viewModelLoadingGetBoolean = false;

        // Mask 0x1b covers every source that feeds a local value: report, loaded, view model and
        // full refresh.
        if ((dirtyFlags & 0x1bL) != 0) {
            // Mask 0x19 is report change, view model change or full refresh. For example, a
            // loaded-only change (0x2) skips reading the report.
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    viewModelReport = viewModel.report;
                }
                // Re-registered on each pass so the observer follows the current view model's
                // report LiveData.
                updateLiveDataRegistration(0, viewModelReport);

                if (viewModelReport != null) {
                    viewModelReportGet = viewModelReport.getValue();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // This local reads reportLoaded, not a field named loading.
                    viewModelLoading = viewModel.reportLoaded;
                }
                updateLiveDataRegistration(1, viewModelLoading);

                if (viewModelLoading != null) {
                    viewModelLoadingGet = viewModelLoading.getValue();
                }
                // safeUnbox turns a null Boolean into false, so a missing value shows the intro
                // page.
                viewModelLoadingGetBoolean = ViewDataBinding.safeUnbox(viewModelLoadingGet);
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelLoadingGetBoolean) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // hide the intro page while loading
                introPageViewVISIBLEViewGONE = ((viewModelLoadingGetBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Before inflation the stub has no binding, so these values are dropped until the next
            // refresh after it inflates.
            if (includedStub.isInflated()) {
                // Variable id 1 carries the report object into the stub's layout.
                includedStub.getBinding().setVariable(1, viewModelReportGet);
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            if (includedStub.isInflated()) {
                includedStub.getBinding().setVariable(6, viewModel);
            }
            // The intro page gets the view model even if it is null.
            this.introPageBinding.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // The root of the included page is shown or hidden directly, so this hides the whole
            // included layout.
            this.introPageBinding.getRoot()
                .setVisibility(introPageViewVISIBLEViewGONE);
        }
        // Runs the children now, so the parent and child views update in the same frame.
        executeBindingsOn(introPageBinding);
        if (includedStub.getBinding() != null) {
            executeBindingsOn(includedStub.getBinding());
        }
    }
}
