/*
 * Binds a daily face report and its view model onto a card: an avatar image, beauty and mood score
 * texts, a rating bar, and two icons whose visibility follows the view model's coverVisible
 * LiveData. Setters store a variable, set a dirty bit and request a rebind. executeBindings later
 * takes a snapshot of the bits, clears them under the lock, and refreshes only the view groups
 * whose mask matches. The one observed LiveData reports back through onFieldChange, which sets bit
 * 0 so that the next pass recomputes visibility alone.
 */
package com.fc.facemaster.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.fc.facemaster.R;
import com.fc.facemaster.api.bean.FaceScore;
import com.fc.facemaster.api.bean.MoodScore;
import com.fc.facemaster.api.result.DailyFaceReportResult;
import com.fc.facemaster.module.dailyface.DailyFaceReportViewModel;
import com.fc.facemaster.utils.ImageUtils;
import com.fc.facemaster.widget.FontTextView;
import com.fc.facemaster.widget.ScoreRatingBar;
import com.fc.facemaster.widget.SeparateSizeTextView;
import com.fc.lib_common.widget.CircleImageView;
import com.fc.lib_common.widget.RoundConstraintLayout;

public class DailyFaceDetailOverviewBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps two view ids to slots 7 and 8 so mapBindings can find views that have an id but no
     * binding expression; titleText and actionText are read from those slots.
     */
    private static final SparseIntArray sViewsWithIds;
    public final CircleImageView avatar;
    public final FontTextView titleText;
    public final SeparateSizeTextView scoreText;
    public final ScoreRatingBar ratingBar;
    public final FontTextView moodText;
    public final FontTextView actionText;
    public final ImageView actionIcon;
    private final RoundConstraintLayout root;
    private final ImageView bannerIcon;
    private DailyFaceReportViewModel viewModel;
    private DailyFaceReportResult report;
    /**
     * Kept across passes so a rebind reuses one listener object and only swaps the view model it
     * forwards to.
     */
    private ReportClickListener clickListener;
    // bit 0: coverVisible changed, bit 1: report, bit 2: viewModel, bit 3: full rebind
    private long dirtyFlags;
    
    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.mj, 7);
        DailyFaceDetailOverviewBinding.sViewsWithIds.put(R.id.mn, 8);
    }
    
    public DailyFaceDetailOverviewBinding(final DataBindingComponent bindingComponent, final View view) {
        // The last argument tells the base class to keep one observable local-field slot, slot 0,
        // which holds the coverVisible LiveData.
        super(bindingComponent, view, 1);
        // All bits start set, until invalidateAll below replaces them with the full-rebind bit.
        this.dirtyFlags = -1L;
        // Walks the inflated tree once and fills a nine-slot array: slots 0 to 6 come from the
        // layout's binding tags, and slots 7 and 8 come from sViewsWithIds.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 9, DailyFaceDetailOverviewBinding.sIncludes, DailyFaceDetailOverviewBinding.sViewsWithIds);
        this.avatar = (CircleImageView)bindings[1];
        // Each tagged view has its tag cleared once it is mapped; the id-only views at slots 7 and
        // 8 are left as they are.
        this.avatar.setTag((Object)null);
        this.root = (RoundConstraintLayout)bindings[0];
        this.root.setTag((Object)null);
        this.bannerIcon = (ImageView)bindings[6];
        this.bannerIcon.setTag((Object)null);
        this.titleText = (FontTextView)bindings[7];
        this.scoreText = (SeparateSizeTextView)bindings[2];
        this.scoreText.setTag((Object)null);
        this.ratingBar = (ScoreRatingBar)bindings[4];
        this.ratingBar.setTag((Object)null);
        this.moodText = (FontTextView)bindings[3];
        this.moodText.setTag((Object)null);
        this.actionText = (FontTextView)bindings[8];
        this.actionIcon = (ImageView)bindings[5];
        this.actionIcon.setTag((Object)null);
        this.setRootTag(view);
        // Makes the first executeBindings pass write every view, even if no variable is ever set.
        this.invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 3 alone is enough because it is part of every mask in executeBindings (0xA, 0xD
            // and 0xC), so every view group is refreshed.
            this.dirtyFlags = 8L;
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
        // These ids match the ones the setters pass to notifyPropertyChanged; any other id returns
        // false, so the caller knows the variable does not belong to this layout.
        if (1 == variableId) {
            this.setReport((DailyFaceReportResult)variable);
        }
        else if (6 == variableId) {
            this.setViewModel((DailyFaceReportViewModel)variable);
        }
        else {
            handled = false;
        }
        return handled;
    }
    
    public void setReport(final DailyFaceReportResult report) {
        this.report = report;
        // The bit is set under the same lock that executeBindings uses to read and clear the
        // flags, so a change made during a pass is kept for the next one.
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(1);
        // Only schedules a pass; the views are not touched until executeBindings runs.
        super.requestRebind();
    }
    
    public void setViewModel(final DailyFaceReportViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(6);
        super.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Slot 0 is the only observed field, so any other slot returns false, which tells the base
        // class that no rebind is needed.
        return localFieldId == 0 && this.onLoadingChanged((android.arch.lifecycle.MutableLiveData<Boolean>)object, fieldId);
    }
    
    private boolean onLoadingChanged(final android.arch.lifecycle.MutableLiveData<Boolean> coverVisible, final int fieldId) {
        // Field id 0 means the LiveData value itself changed. Setting bit 0 then makes the next
        // pass recompute visibility but leave the texts and listener alone, since 1 & 0xA and 1 &
        // 0xC are both 0.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing inside the lock means a setter that runs while the views are being written
            // sets fresh bits instead of being lost.
            this.dirtyFlags = 0L;
        }
        final DailyFaceReportResult report = this.report;
        final DailyFaceReportViewModel viewModel = this.viewModel;
        // Selects bit 1 (report) or bit 3 (full rebind). Example: after setReport alone the flags
        // are 2, and 2 & 0xA is 2, so the texts and rating refresh, while 2 & 0xD is 0 and
        // visibility is left as it is.
        final long reportFlags = dirtyFlags & 0xAL;
        float moodScore = 0.0f;
        float beautyScore = 0.0f;
        String firstLocalImage = null;
        String beautyScoreText = null;
        String moodScoreText = null;
        // A null report or missing sub-scores leave both scores at 0.0f, so the texts read "0.0"
        // and the avatar load receives a null path.
        if (reportFlags != 0L) {
            FaceScore faceScore = null;
            MoodScore reportMoodScore = null;
            if (report != null) {
                firstLocalImage = report.getFirstLocalImage();
                reportMoodScore = report.moodScore;
                faceScore = report.faceScore;
            }
            if (reportMoodScore != null) {
                moodScore = reportMoodScore.moodScore;
            }
            if (faceScore != null) {
                beautyScore = faceScore.beautyScore;
            }
            // String.valueOf on a float always keeps a decimal part: 7.5f gives "7.5" and 8f gives
            // "8.0".
            moodScoreText = String.valueOf(moodScore);
            beautyScoreText = String.valueOf(beautyScore);
        }
        // Selects bit 0, 2 or 3: the LiveData value changed, the view model was replaced, or a
        // full rebind is pending.
        final long visibilityFlags = dirtyFlags & 0xDL;
        int visibility = 0;
        ReportClickListener reportClickListener = null;
        if (visibilityFlags != 0L) {
            android.arch.lifecycle.MutableLiveData<Boolean> coverVisible;
            if (viewModel != null) {
                coverVisible = viewModel.coverVisible;
            }
            else {
                coverVisible = null;
            }
            // Pointing slot 0 at the current view model's LiveData moves the observer when the
            // view model changes; with a null view model the slot is unregistered.
            this.updateLiveDataRegistration(0, coverVisible);
            Boolean visibleValue = null;
            if (coverVisible != null) {
                visibleValue = coverVisible.getValue();
            }
            // safeUnbox turns a null Boolean into false, so a missing view model or an unset
            // LiveData value hides the icons.
            final boolean visible = ViewDataBinding.safeUnbox(visibleValue);
            if (visibilityFlags != 0L) {
                if (visible) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
            if (!visible) {
                // The icons take no layout space when hidden.
                visibility = View.GONE;
            }
            // Listener work happens only when the view model changed or on a full rebind (4 + 8 =
            // 0xC). A null view model leaves reportClickListener null, and that null clears the
            // click handler below.
            if ((dirtyFlags & 0xCL) != 0x0L && viewModel != null) {
                if ((reportClickListener = this.clickListener) == null) {
                    reportClickListener = new ReportClickListener();
                    this.clickListener = reportClickListener;
                }
                // withViewModel returns the same cached object, now pointing at the new view
                // model.
                reportClickListener = reportClickListener.withViewModel(viewModel);
            }
        }
        if ((dirtyFlags & 0xAL) != 0x0L) {
            ImageUtils.loadImage(this.avatar, firstLocalImage);
            TextViewBindingAdapter.setText(this.scoreText, beautyScoreText);
            this.ratingBar.setRating(moodScore);
            TextViewBindingAdapter.setText(this.moodText, moodScoreText);
        }
        // Both icons get one shared visibility value, so they are shown or hidden together.
        if ((dirtyFlags & 0xDL) != 0x0L) {
            this.bannerIcon.setVisibility(visibility);
            this.actionIcon.setVisibility(visibility);
        }
        if ((dirtyFlags & 0xCL) != 0x0L) {
            this.actionIcon.setOnClickListener(reportClickListener);
        }
    }
    
    /**
     * Forwards clicks to the view model's onSubscribeClick. It is held in a field so the binding
     * builds it only once.
     */
    public static class ReportClickListener implements View.OnClickListener
    {
        private DailyFaceReportViewModel viewModel;
        
        public ReportClickListener withViewModel(final DailyFaceReportViewModel viewModel) {
            this.viewModel = viewModel;
            ReportClickListener reportClickListener;
            // A null view model yields a null listener, so the result can go straight into
            // setOnClickListener and leave the view without a handler.
            if (viewModel == null) {
                reportClickListener = null;
            }
            else {
                reportClickListener = this;
            }
            return reportClickListener;
        }
        
        @Override
        public void onClick(final View view) {
            this.viewModel.onSubscribeClick(view);
        }
    }
}
