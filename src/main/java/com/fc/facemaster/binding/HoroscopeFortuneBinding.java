/*
 * Binds one Horoscope onto a fortune card: the ranking, the sign name and title, a lucky colour
 * swatch with its name, a lucky flower icon with its name, a money score shown both as a rating
 * and as text, and HTML advice. The constructor maps eighteen views and queues a first pass.
 * setHoroscope stores the object, sets bit 1 and requests a rebind. executeBindings takes and
 * clears the dirty flags under the lock and, when either bit is set, writes all ten bound views
 * together. The views in slots 11 to 17 carry no binding and are only exposed as fields.
 */
package com.fc.facemaster.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fc.facemaster.R;
import com.fc.facemaster.api.bean.Horoscope;
import com.fc.facemaster.module.horoscope.DailyHoroscopeView;
import com.fc.facemaster.utils.ImageUtils;
import com.fc.facemaster.widget.FontTextView;
import com.fc.facemaster.widget.ScoreRatingBar;
import com.fc.lib_common.widget.CircleImageView;
import com.fc.lib_common.widget.RoundConstraintLayout;

public class HoroscopeFortuneBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Slots 11 to 17 are filled by ID lookup. Slots 0 to 10 are found through the binding tags
     * that the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final FontTextView adviceText;
    public final FontTextView horoscopeText;
    public final FontTextView luckyFlowerText;
    public final FontTextView rankingText;
    public final FontTextView luckyColorText;
    public final FontTextView typeText;
    public final FontTextView moneyText;
    private Horoscope mHoro;
    // bit 1: horoscope variable changed, bit 2: invalidate all
    private long mDirtyFlags = -1;
    public final FontTextView titleText;
    public final ConstraintLayout headerLayout;
    public final ImageView luckyFlowerIcon;
    public final LinearLayout luckyContainer;
    public final ImageView iconView;
    public final CircleImageView luckyColorImage;
    public final FontTextView titleLabel;
    private final RoundConstraintLayout mboundView0;
    public final ImageView typeIcon;
    public final ScoreRatingBar moneyRatingBar;
    public final FontTextView subtitleText;

    static {
        sViewsWithIds.put(R.id.cn, 11);
        sViewsWithIds.put(R.id.h0, 12);
        sViewsWithIds.put(R.id.ku, 13);
        sViewsWithIds.put(R.id.tr, 14);
        sViewsWithIds.put(R.id.tt, 15);
        sViewsWithIds.put(R.id.iz, 16);
        sViewsWithIds.put(R.id.bw, 17);
    }

    public HoroscopeFortuneBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Returns 18 views. Each cast below must match the view actually placed in that slot, or
        // construction fails with a ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.adviceText = (FontTextView) bindings[10];
        // Clearing the tag removes the data-binding marker once the view is captured, which frees
        // the tag for other use.
        this.adviceText.setTag(null);
        this.titleText = (FontTextView) bindings[17];
        this.headerLayout = (ConstraintLayout) bindings[11];
        this.luckyFlowerIcon = (ImageView) bindings[7];
        this.luckyFlowerIcon.setTag(null);
        this.horoscopeText = (FontTextView) bindings[8];
        this.horoscopeText.setTag(null);
        this.luckyFlowerText = (FontTextView) bindings[9];
        this.luckyFlowerText.setTag(null);
        this.luckyContainer = (LinearLayout) bindings[12];
        this.rankingText = (FontTextView) bindings[2];
        this.rankingText.setTag(null);
        this.iconView = (ImageView) bindings[16];
        this.luckyColorImage = (CircleImageView) bindings[3];
        this.luckyColorImage.setTag(null);
        this.titleLabel = (FontTextView) bindings[13];
        this.luckyColorText = (FontTextView) bindings[4];
        this.luckyColorText.setTag(null);
        this.mboundView0 = (RoundConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.typeText = (FontTextView) bindings[1];
        this.typeText.setTag(null);
        this.typeIcon = (ImageView) bindings[14];
        this.moneyRatingBar = (ScoreRatingBar) bindings[6];
        this.moneyRatingBar.setTag(null);
        this.subtitleText = (FontTextView) bindings[15];
        this.moneyText = (FontTextView) bindings[5];
        this.moneyText.setTag(null);
        setRootTag(root);
        // Queues the first pass. If no horoscope is set before it runs, the card shows ranking
        // "0", score "0.0" and null strings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR drops a pending bit 1. Bit 2 on its own still satisfies
            // the mask-3 check, so a full rebind follows.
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
        // Only variable id 3 maps to the horoscope, and the same id is passed to
        // notifyPropertyChanged in setHoroscope.
        if (3 != variableId) {
            return false;
        }
        setHoroscope((Horoscope) variable);
        return true;
    }

    public void setHoroscope(Horoscope horo) {
        this.mHoro = horo;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int variableId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        String horoscope;
        String luckyFlowerIcon;
        String luckyColorValue;
        String luckyColor;
        String luckyFlower;
        long dirtyFlags;
        String rankingString;
        String moneyScoreText;
        int type;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Reading and zeroing under the lock means a setHoroscope that arrives mid-pass sets
            // bit 1 again and triggers another pass instead of being lost.
            this.mDirtyFlags = 0;
        }
        // ranking, moneyScore and advice start at 0, 0.0f and null here, so the null branch below
        // does not need to reset them.
        float moneyScore = 0.0f;
        Horoscope horo = this.mHoro;
        int ranking = 0;
        String advice = null;
        // Either bit selects a full rewrite. With flags 3 (set and invalidated), 3 & 3 = 3; with
        // flags 0, the views keep their current content.
        if ((dirtyFlags & 3) != 0) {
            if (horo != null) {
                ranking = horo.ranking;
                type = horo.type;
                horoscope = horo.horoscope;
                luckyColorValue = horo.luckyColorValue;
                moneyScore = horo.moneyScore;
                advice = horo.horoscopeAdvice;
                luckyColor = horo.luckyColor;
                luckyFlower = horo.luckyFlower;
                luckyFlowerIcon = horo.luckyFlowerIcon;
            } else {
                horoscope = null;
                luckyFlowerIcon = null;
                luckyColorValue = null;
                luckyColor = null;
                luckyFlower = null;
                type = 0;
            }
            // String.valueOf turns ranking 12 into "12" and moneyScore 3.5f into "3.5", the same
            // value the rating bar receives below.
            rankingString = String.valueOf(ranking);
            moneyScoreText = String.valueOf(moneyScore);
            ImageUtils.setHtmlText(this.adviceText, advice);
            ImageUtils.loadImage(this.luckyFlowerIcon, luckyFlowerIcon);
            DailyHoroscopeView.setSignTitle(this.horoscopeText, horoscope);
            // TextViewBindingAdapter.setText replaces the text only when it differs from what the
            // view already shows.
            TextViewBindingAdapter.setText(this.luckyFlowerText, luckyFlower);
            TextViewBindingAdapter.setText(this.rankingText, rankingString);
            // The colour value string goes to the round image's background; the readable colour
            // name is set separately on luckyColorText.
            DailyHoroscopeView.setBackgroundColor(this.luckyColorImage, luckyColorValue);
            TextViewBindingAdapter.setText(this.luckyColorText, luckyColor);
            DailyHoroscopeView.setSignName(this.typeText, type);
            // One moneyScore drives both the rating bar and moneyText, so the stars and the number
            // stay in step.
            this.moneyRatingBar.setRating(moneyScore);
            TextViewBindingAdapter.setText(this.moneyText, moneyScoreText);
        }
    }
}
