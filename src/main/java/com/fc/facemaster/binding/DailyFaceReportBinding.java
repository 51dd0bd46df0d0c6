/*
 * Binds the daily-face detail page: a DailyFaceDetailView root holding a LinearLayout with seven
 * included section layouts. It takes a DailyFaceReportResult and a DailyFaceReportViewModel as
 * variables. On each pass, executeBindings splits the report into face, horoscope and mood scores
 * and hands them to the section bindings. It passes the whole report and the view model only to
 * the overview section, then runs every child's bindings. invalidateAll, hasPendingBindings and
 * setLifecycleOwner all cover the same seven children, so adding a section means changing each of
 * them.
 */
package com.fc.facemaster.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.fc.facemaster.R;
import com.fc.facemaster.api.bean.FaceScore;
import com.fc.facemaster.api.bean.HoroscopeScore;
import com.fc.facemaster.api.bean.MoodScore;
import com.fc.facemaster.api.result.DailyFaceReportResult;
import com.fc.facemaster.module.dailyface.DailyFaceReportViewModel;
import com.fc.facemaster.module.dailyface.view.DailyFaceDetailView;

public class DailyFaceReportBinding extends ViewDataBinding {
    private final DailyFaceDetailView detailView;
    public final DailyFaceDetailOverviewBinding overviewBinding;
    private final FaceScoreBinding beautyBinding;
    private final HoroscopeLoveBinding loveBinding;
    private final HoroscopeLuckyBinding luckyNumberBinding;
    private final HoroscopeCareerBinding workBinding;
    private final HoroscopeScoreBinding healthBinding;
    private final MoodScoreBinding moodBinding;
    public final LinearLayout rootLayout;
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {

        // Nine slots: 0 is the detail view, 1 the LinearLayout, and 2 to 8 the included sections
        // in the order of the layout list below.
        INCLUDES = new ViewDataBinding.IncludedLayouts(9);
        INCLUDES.setIncludes(1,
                 new String[]{"include_daily_face_detail_overview", "include_daily_face_detail_beauty", "include_daily_face_detail_love", "include_daily_face_detail_lucky_number", "include_daily_face_detail_work", "include_daily_face_detail_health", "include_daily_face_detail_mood"},
                 new int[]{2, 3, 4, 5, 6, 7, 8},
                 new int[]{R.layout.bm, R.layout.bh, R.layout.bj, R.layout.bk, R.layout.bn, R.layout.bi, R.layout.bl});

        // No id lookups are needed, because every view this binding holds comes from a tag or an
        // include.
        VIEWS_WITH_IDS = null;
    }

    /**
     * Bits: 0x1 overview child changed, 0x2 report replaced, 0x4 view model replaced, 0x8 full
     * refresh.
     */
    private long dirtyFlags = -1;
    private DailyFaceReportResult report;
    private DailyFaceReportViewModel viewModel;

    public DailyFaceReportBinding (android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observed local field, the overview binding at index 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, INCLUDES, VIEWS_WITH_IDS);
        this.rootLayout = (LinearLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.overviewBinding = (DailyFaceDetailOverviewBinding) bindings[2];
        setContainedBinding(this.overviewBinding);
        this.detailView = (DailyFaceDetailView) bindings[0];
        this.detailView.setTag(null);
        this.beautyBinding = (FaceScoreBinding) bindings[3];
        setContainedBinding(this.beautyBinding);
        this.loveBinding = (HoroscopeLoveBinding) bindings[4];
        setContainedBinding(this.loveBinding);
        this.luckyNumberBinding = (HoroscopeLuckyBinding) bindings[5];
        setContainedBinding(this.luckyNumberBinding);
        this.workBinding = (HoroscopeCareerBinding) bindings[6];
        setContainedBinding(this.workBinding);
        this.healthBinding = (HoroscopeScoreBinding) bindings[7];
        setContainedBinding(this.healthBinding);
        this.moodBinding = (MoodScoreBinding) bindings[8];
        setContainedBinding(this.moodBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with the full-refresh bit, which both masks in
                // executeBindings include.
                dirtyFlags = 0x8L;
        }
        this.overviewBinding.invalidateAll();
        this.beautyBinding.invalidateAll();
        this.loveBinding.invalidateAll();
        this.luckyNumberBinding.invalidateAll();
        this.workBinding.invalidateAll();
        this.healthBinding.invalidateAll();
        this.moodBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Checks the children in the same order as the include list; the first one with pending
        // work ends the check.
        if (overviewBinding.hasPendingBindings()) {
            return true;
        }
        if (beautyBinding.hasPendingBindings()) {
            return true;
        }
        if (loveBinding.hasPendingBindings()) {
            return true;
        }
        if (luckyNumberBinding.hasPendingBindings()) {
            return true;
        }
        if (workBinding.hasPendingBindings()) {
            return true;
        }
        if (healthBinding.hasPendingBindings()) {
            return true;
        }
        if (moodBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 1 is the report and id 6 the view model; other ids return false.
        if (1 == variableId) {
            setReport((DailyFaceReportResult) variable);
        }
        else if (6 == variableId) {
            setViewModel((DailyFaceReportViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setReport(DailyFaceReportResult report) {
        this.report = report;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setViewModel(DailyFaceReportViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.overviewBinding.setLifecycleOwner(lifecycleOwner);
        this.beautyBinding.setLifecycleOwner(lifecycleOwner);
        this.loveBinding.setLifecycleOwner(lifecycleOwner);
        this.luckyNumberBinding.setLifecycleOwner(lifecycleOwner);
        this.workBinding.setLifecycleOwner(lifecycleOwner);
        this.healthBinding.setLifecycleOwner(lifecycleOwner);
        this.moodBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeOverview((DailyFaceDetailOverviewBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Sets only 0x1, which neither 0xa nor 0xc contains, so a change in the overview section alone
     * pushes no values down and only the child pass at the end runs.
     */
    private boolean onChangeOverview(DailyFaceDetailOverviewBinding Overview, int fieldId) {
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final DailyFaceReportResult report = this.report;
        final DailyFaceReportViewModel viewModel = this.viewModel;

        HoroscopeScore horoscopeScore = null;
        MoodScore moodScore = null;
        FaceScore faceScore = null;

        // Mask 0xa is report change or full refresh. For example, after setReport the flags hold
        // 0x2, 0x2 & 0xa is 2 and 0x2 & 0xc is 0, so only the scores are pushed.
        long dirtyFlagsReport = (dirtyFlags & 0xa);
        if (dirtyFlagsReport != 0) {
            // With a null report the three scores stay null, and each section receives null.
            if (report != null) {
                moodScore = report.moodScore;
                horoscopeScore = report.horoscopeScore;
                faceScore = report.faceScore;
            }
        }
        if ((dirtyFlagsReport) != 0) {
            this.overviewBinding.setReport(report);
            this.beautyBinding.setScore(faceScore);
            // One HoroscopeScore object feeds four sections: love, lucky number, work and health.
            this.loveBinding.setScore(horoscopeScore);
            this.luckyNumberBinding.setScore(horoscopeScore);
            this.workBinding.setScore(horoscopeScore);
            this.healthBinding.setScore(horoscopeScore);
            this.moodBinding.setScore(moodScore);
        }
        // Mask 0xc is view model change or full refresh; only the overview section uses the view
        // model.
        if ((dirtyFlags & 0xc) != 0) {
            this.overviewBinding.setViewModel(viewModel);
        }
        // Children run in include order after their inputs are set, so each sees this pass's
        // values.
        executeBindingsOn(overviewBinding);
        executeBindingsOn(beautyBinding);
        executeBindingsOn(loveBinding);
        executeBindingsOn(luckyNumberBinding);
        executeBindingsOn(workBinding);
        executeBindingsOn(healthBinding);
        executeBindingsOn(moodBinding);
    }
}
