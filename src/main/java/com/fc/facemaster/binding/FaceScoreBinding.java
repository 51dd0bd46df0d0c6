/*
 * Binds a FaceScore to a score card of 29 mapped views, filling texts, an HTML-style detail text,
 * a progress bar and an icon from the score's fields. setScore stores the score, sets dirty bit 1
 * and requests a rebind. executeBindings then reads all fields at once, turns three float scores
 * into strings, and pushes the results to the tagged views. The remaining views are exposed as
 * fields but are never written by this binding.
 */
package com.fc.facemaster.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.fc.facemaster.R;
import com.fc.facemaster.api.bean.FaceScore;
import com.fc.facemaster.module.dailyface.view.DailyFaceDetailView;
import com.fc.facemaster.utils.ImageUtils;
import com.fc.facemaster.widget.ExpandableTextView;
import com.fc.facemaster.widget.FontTextView;
import com.fc.facemaster.widget.GradientProgressBar;
import com.fc.facemaster.widget.SeparateSizeTextView;
import com.fc.lib_common.widget.RoundConstraintLayout;

public class FaceScoreBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Indexes 8 to 28 come from view ids. Indexes 0 to 7 are tagged views found without an id, and
     * each has its tag cleared in the constructor.
     */
    private static final SparseIntArray sViewsWithIds;

    public final ImageView browIcon;
    public final FontTextView browLabel;
    public final ConstraintLayout browContainer;
    public final GradientProgressBar beautyProgress;
    public final ImageView chinIcon;
    public final FontTextView chinLabel;
    public final ConstraintLayout chinContainer;
    public final ImageView eyeIcon;
    public final FontTextView eyeLabel;
    public final ConstraintLayout eyeContainer;
    public final FontTextView faceLabel;
    public final ConstraintLayout faceContainer;
    public final ImageView mouthIcon;
    public final FontTextView mouthLabel;
    public final ImageView noseIcon;
    public final FontTextView noseValue;
    public final FontTextView noseLabel;
    public final ConstraintLayout noseContainer;
    public final ImageView smileIcon;
    public final FontTextView smileLabel;
    /**
     * The last value passed to setScore. It may be null, in which case every score shows as "0.0"
     * and both detail texts get null.
     */
    private FaceScore score;
    private final RoundConstraintLayout roundLayout;
    /**
     * Bit 1 means the score was replaced and bit 2 means a full invalidation. executeBindings
     * masks with 3, so either bit refreshes every bound view.
     */
    private long mDirtyFlags = -1;
    public final SeparateSizeTextView browValue;
    public final View dividerView;
    public final ExpandableTextView detailText;
    public final FontTextView beautyDetailText;
    public final FontTextView ratingLabel;
    public final SeparateSizeTextView chinValue;
    public final ConstraintLayout scoreContainer;
    public final SeparateSizeTextView skinValue;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dv, 8);
        sViewsWithIds.put(R.id.ay, 9);
        sViewsWithIds.put(R.id.p3, 10);
        sViewsWithIds.put(R.id.p2, 11);
        sViewsWithIds.put(R.id.p1, 12);
        sViewsWithIds.put(R.id.p8, 13);
        sViewsWithIds.put(R.id.p7, 14);
        sViewsWithIds.put(R.id.p6, 15);
        sViewsWithIds.put(R.id.eh, 16);
        sViewsWithIds.put(R.id.ho, 17);
        sViewsWithIds.put(R.id.av, 18);
        sViewsWithIds.put(R.id.aw, 19);
        sViewsWithIds.put(R.id.fk, 20);
        sViewsWithIds.put(R.id.fj, 21);
        sViewsWithIds.put(R.id.fi, 22);
        sViewsWithIds.put(R.id.fl, 23);
        sViewsWithIds.put(R.id.fo, 24);
        sViewsWithIds.put(R.id.fn, 25);
        sViewsWithIds.put(R.id.fm, 26);
        sViewsWithIds.put(R.id.fp, 27);
        sViewsWithIds.put(R.id.bg, 28);
    }

    public FaceScoreBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds);
        this.detailText = (ExpandableTextView) bindings[7];
        this.detailText.setTag(null);
        this.scoreContainer = (ConstraintLayout) bindings[18];
        this.ratingLabel = (FontTextView) bindings[19];
        this.beautyDetailText = (FontTextView) bindings[4];
        this.beautyDetailText.setTag(null);
        this.smileLabel = (FontTextView) bindings[9];
        this.smileIcon = (ImageView) bindings[2];
        this.smileIcon.setTag(null);
        this.skinValue = (SeparateSizeTextView) bindings[1];
        this.skinValue.setTag(null);
        this.beautyProgress = (GradientProgressBar) bindings[3];
        this.beautyProgress.setTag(null);
        this.faceLabel = (FontTextView) bindings[28];
        this.faceContainer = (ConstraintLayout) bindings[8];
        this.dividerView = (View) bindings[16];
        this.eyeLabel = (FontTextView) bindings[22];
        this.eyeIcon = (ImageView) bindings[21];
        this.eyeContainer = (ConstraintLayout) bindings[20];
        this.noseLabel = (FontTextView) bindings[23];
        this.noseValue = (FontTextView) bindings[26];
        this.noseIcon = (ImageView) bindings[25];
        this.noseContainer = (ConstraintLayout) bindings[24];
        this.mouthLabel = (FontTextView) bindings[27];
        this.mouthIcon = (ImageView) bindings[17];
        this.roundLayout = (RoundConstraintLayout) bindings[0];
        this.roundLayout.setTag(null);
        this.chinLabel = (FontTextView) bindings[12];
        this.chinIcon = (ImageView) bindings[11];
        this.chinContainer = (ConstraintLayout) bindings[10];
        this.chinValue = (SeparateSizeTextView) bindings[5];
        this.chinValue.setTag(null);
        this.browLabel = (FontTextView) bindings[15];
        this.browIcon = (ImageView) bindings[14];
        this.browContainer = (ConstraintLayout) bindings[13];
        this.browValue = (SeparateSizeTextView) bindings[6];
        this.browValue.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, leaving bit 2 as the only pending reason.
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
        // Variable id 2 is the score; any other id returns false.
        if (2 != variableId) {
            return false;
        }
        setScore((FaceScore) variable);
        return true;
    }

    public void setScore(FaceScore Score) {
        this.score = Score;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Notifies observers of this binding that property 2 changed, then schedules the pass that
        // carries the new score to the views.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        String smileScoreText;
        String skinScoreText;
        String beautyScoreText;
        long dirtyFlags;
        // These defaults apply when the score is null.
        float fScoreSmileScore = 0.0f;
        float fScoreBeautyScore = 0.0f;
        String fScoreFaceDetail = null;
        String fScoreBeautyDetail = null;
        synchronized (this) {
            // Bits are copied and cleared under the lock, so a setScore that races with this pass
            // sets bit 1 again and triggers another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        FaceScore fScore = this.score;
        if ((3 & dirtyFlags) != 0) {
            float fScoreSkinScore = 0.0f;
            if (fScore != null) {
                fScoreBeautyDetail = fScore.beautyDetail;
                fScoreSmileScore = fScore.smileScore;
                fScoreFaceDetail = fScore.faceDetail;
                fScoreSkinScore = fScore.skinScore;
                fScoreBeautyScore = fScore.beautyScore;
            }
            // String.valueOf on a float gives its plain decimal form, with no percent sign added.
            // For example, 85.5f becomes "85.5" and the null-score default 0.0f becomes "0.0".
            smileScoreText = String.valueOf(fScoreSmileScore);
            skinScoreText = String.valueOf(fScoreSkinScore);
            beautyScoreText = String.valueOf(fScoreBeautyScore);
        } else {
            // Without a dirty bit these stay null, but the view updates below are skipped under
            // the same condition, so they are never applied.
            smileScoreText = null;
            skinScoreText = null;
            beautyScoreText = null;
        }
        if ((3 & dirtyFlags) != 0) {
            this.detailText.setText(fScoreFaceDetail);
            ImageUtils.setHtmlText(this.beautyDetailText, fScoreBeautyDetail);
            // The icon is picked by DailyFaceDetailView.setScoreIcon from the beauty score.
            DailyFaceDetailView.setScoreIcon(this.smileIcon, fScoreBeautyScore);
            // The pairing as coded: skinValue shows the beauty score, chinValue the skin score and
            // browValue the smile score. TextViewBindingAdapter.setText leaves a view alone when
            // its text is unchanged.
            TextViewBindingAdapter.setText(this.skinValue, beautyScoreText);
            // The progress bar takes the raw float beauty score, the same value shown as text in
            // skinValue.
            this.beautyProgress.setProgress(fScoreBeautyScore);
            TextViewBindingAdapter.setText(this.chinValue, skinScoreText);
            TextViewBindingAdapter.setText(this.browValue, smileScoreText);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so only setScore or invalidateAll make this binding
        // dirty.
        return false;
    }
}
