package com.fc.facemaster.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.fc.facemaster.R;
import com.fc.facemaster.api.bean.MoodScore;
import com.fc.facemaster.module.dailyface.view.MoodDetailView;
import com.fc.facemaster.module.dailyface.view.MoodProgressView;
import com.fc.facemaster.widget.FontTextView;
import com.fc.facemaster.widget.ScoreRatingBar;
import com.fc.lib_common.widget.RoundConstraintLayout;

public class MoodScoreBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Fifteen id-only views are mapped to slots 10 to 24, so mapBindings can hand them back as
     * public fields.
     */
    private static final SparseIntArray sViewsWithIds;
    public final FontTextView title;
    public final MoodDetailView hustleView;
    public final ConstraintLayout moodCard;
    public final MoodDetailView sexView;
    public final MoodDetailView successView;
    public final MoodDetailView vibeView;
    public final ImageView moodIcon;
    public final FontTextView moodLabel;
    public final ConstraintLayout sexCard;
    public final FontTextView sexLabel;
    public final MoodProgressView hustleProgress;
    public final ImageView hustleIcon;
    public final FontTextView hustleTitle;
    public final MoodProgressView sexProgress;
    public final ImageView sexIcon;
    public final FontTextView sexTitle;
    public final ScoreRatingBar moodRating;
    public final MoodProgressView successProgress;
    public final ImageView successIcon;
    public final FontTextView successTitle;
    public final MoodProgressView vibeProgress;
    public final ImageView vibeIcon;
    public final FontTextView vibeTitle;
    public final ConstraintLayout cardContainer;
    private final RoundConstraintLayout root;
    /**
     * Held by reference; executeBindings copies it to a local before reading its fields.
     */
    private MoodScore score;
    // bit 0: score changed, bit 1: full rebind
    private long dirtyFlags;
    
    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.e1, 10);
        MoodScoreBinding.sViewsWithIds.put(R.id.lg, 11);
        MoodScoreBinding.sViewsWithIds.put(R.id.n8, 12);
        MoodScoreBinding.sViewsWithIds.put(R.id.il, 13);
        MoodScoreBinding.sViewsWithIds.put(R.id.lh, 14);
        MoodScoreBinding.sViewsWithIds.put(R.id.li, 15);
        MoodScoreBinding.sViewsWithIds.put(R.id.lk, 16);
        MoodScoreBinding.sViewsWithIds.put(R.id.ll, 17);
        MoodScoreBinding.sViewsWithIds.put(R.id.ln, 18);
        MoodScoreBinding.sViewsWithIds.put(R.id.lo, 19);
        MoodScoreBinding.sViewsWithIds.put(R.id.lu, 20);
        MoodScoreBinding.sViewsWithIds.put(R.id.lv, 21);
        MoodScoreBinding.sViewsWithIds.put(R.id.lr, 22);
        MoodScoreBinding.sViewsWithIds.put(R.id.ls, 23);
        MoodScoreBinding.sViewsWithIds.put(R.id.bq, 24);
    }
    
    public MoodScoreBinding(final DataBindingComponent bindingComponent, final View view) {
        super(bindingComponent, view, 0);
        this.dirtyFlags = -1L;
        // Twenty-five slots in all: slots 0 to 9 are the tagged bound views (root, rating bar,
        // four progress views and four detail views), and slots 10 to 24 come from sViewsWithIds.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 25, MoodScoreBinding.sIncludes, MoodScoreBinding.sViewsWithIds);
        this.title = (FontTextView)bindings[24];
        this.hustleView = (MoodDetailView)bindings[6];
        // Each tagged view has its tag cleared after mapping; the id-only views are not touched.
        this.hustleView.setTag((Object)null);
        this.moodCard = (ConstraintLayout)bindings[10];
        this.sexView = (MoodDetailView)bindings[7];
        this.sexView.setTag((Object)null);
        this.successView = (MoodDetailView)bindings[9];
        this.successView.setTag((Object)null);
        this.vibeView = (MoodDetailView)bindings[8];
        this.vibeView.setTag((Object)null);
        this.moodIcon = (ImageView)bindings[13];
        this.root = (RoundConstraintLayout)bindings[0];
        this.root.setTag((Object)null);
        this.moodLabel = (FontTextView)bindings[11];
        this.sexCard = (ConstraintLayout)bindings[14];
        this.sexLabel = (FontTextView)bindings[15];
        this.hustleProgress = (MoodProgressView)bindings[2];
        this.hustleProgress.setTag((Object)null);
        this.hustleIcon = (ImageView)bindings[16];
        this.hustleTitle = (FontTextView)bindings[17];
        this.sexProgress = (MoodProgressView)bindings[3];
        this.sexProgress.setTag((Object)null);
        this.sexIcon = (ImageView)bindings[18];
        this.sexTitle = (FontTextView)bindings[19];
        this.moodRating = (ScoreRatingBar)bindings[1];
        this.moodRating.setTag((Object)null);
        this.successProgress = (MoodProgressView)bindings[5];
        this.successProgress.setTag((Object)null);
        this.successIcon = (ImageView)bindings[22];
        this.successTitle = (FontTextView)bindings[23];
        this.vibeProgress = (MoodProgressView)bindings[4];
        this.vibeProgress.setTag((Object)null);
        this.vibeIcon = (ImageView)bindings[20];
        this.vibeTitle = (FontTextView)bindings[21];
        this.cardContainer = (ConstraintLayout)bindings[12];
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is inside the 0x3 mask, so the first pass fills every bound view with defaults
            // or real data.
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
        // Only id 5, the one setScore notifies, is handled; any other id returns false.
        if (5 == variableId) {
            this.setScore((MoodScore)variable);
        }
        else {
            handled = false;
        }
        return handled;
    }
    
    public void setScore(final MoodScore score) {
        this.score = score;
        synchronized (this) {
            // Set under the same lock that executeBindings uses to read and clear the flags.
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(5);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing here means a setScore call during the pass queues another full pass.
            this.dirtyFlags = 0L;
        }
        final MoodScore score = this.score;
        // Either bit selects the same full write; there is no per-field dirty tracking.
        final long changedFlags = dirtyFlags & 0x3L;
        String hustleDetail = null;
        String sexDetail = null;
        String successDetail = null;
        String vibeDetail = null;
        float hustleScore = 0.0f;
        float moodScore = 0.0f;
        float sexScore = 0.0f;
        float successScore = 0.0f;
        float vibeScore = 0.0f;
        // A null score leaves every detail null and every score at 0.0f, and those defaults are
        // still written below.
        if (changedFlags != 0L && score != null) {
            sexScore = score.sexScore;
            successDetail = score.successDetail;
            moodScore = score.moodScore;
            hustleScore = score.hustleScore;
            vibeScore = score.vibeScore;
            hustleDetail = score.hustleDetail;
            sexDetail = score.sexDetail;
            vibeDetail = score.vibeDetail;
            successScore = score.successScore;
        }
        if (changedFlags != 0L) {
            final MoodDetailView hustleView = this.hustleView;
            // getDrawableFromResource resolves the drawable through the view's own context. The
            // same string resource is reused for hustleProgress, so both hustle views get the same
            // text.
            MoodDetailView.setData(hustleView, getDrawableFromResource(hustleView, R.drawable.ha), this.hustleView.getResources().getString(R.string.bs), hustleDetail);
            final MoodDetailView sexView = this.sexView;
            MoodDetailView.setData(sexView, getDrawableFromResource(sexView, R.drawable.hc), this.sexView.getResources().getString(R.string.bt), sexDetail);
            final MoodDetailView successView = this.successView;
            MoodDetailView.setData(successView, getDrawableFromResource(successView, R.drawable.he), this.successView.getResources().getString(R.string.bu), successDetail);
            final MoodDetailView vibeView = this.vibeView;
            MoodDetailView.setData(vibeView, getDrawableFromResource(vibeView, R.drawable.hf), this.vibeView.getResources().getString(R.string.bv), vibeDetail);
            final MoodProgressView hustleProgress = this.hustleProgress;
            // The four arguments after the score are fixed int literals, and each progress view
            // gets its own set of four.
            MoodProgressView.setData(hustleProgress, hustleProgress.getResources().getString(R.string.bs), hustleScore, -10887, -25473, -28307, -28307);
            final MoodProgressView sexProgress = this.sexProgress;
            MoodProgressView.setData(sexProgress, sexProgress.getResources().getString(R.string.bt), sexScore, -11544, -33862, -39988, -30760);
            // The overall mood score reaches only the rating bar; it has no detail or progress
            // view.
            this.moodRating.setRating(moodScore);
            final MoodProgressView successProgress = this.successProgress;
            MoodProgressView.setData(successProgress, successProgress.getResources().getString(R.string.bu), successScore, -931841, -7568641, -5210881, -5210881);
            final MoodProgressView vibeProgress = this.vibeProgress;
            // The vibe progress view uses the same string resource as vibeView above, just as each
            // other category pairs its two views.
            MoodProgressView.setData(vibeProgress, vibeProgress.getResources().getString(R.string.bv), vibeScore, -5644289, -7174657, -8956417, -8285953);
        }
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable fields are registered, so there is never anything to handle here.
        return false;
    }
}
