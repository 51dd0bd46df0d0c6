/*
 * Binds the three sign matches of one Horoscope (career, friendship and love) and a type
 * description onto a card. Each match string drives two views, an icon through setSignIcon and a
 * title through setSignTitleRes, so the icon and title of a slot always come from the same value.
 * setHoroscope sets bit 1 and invalidateAll sets the flags to 2. executeBindings clears both under
 * the lock, then writes the seven bound views when either bit was set.
 */
package com.fc.facemaster.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.fc.facemaster.R;
import com.fc.facemaster.api.bean.Horoscope;
import com.fc.facemaster.module.horoscope.DailyHoroscopeView;
import com.fc.facemaster.widget.FontTextView;
import com.fc.lib_common.widget.RoundConstraintLayout;

public class HoroscopeMatchBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Slots 8 to 16 are looked up by ID. Slot 0 and the bound views in slots 1 to 7 come from
     * binding tags cleared in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final FontTextView careerMatchText;
    public final FontTextView friendshipMatchText;
    public final FontTextView loveMatchText;
    public final FontTextView typeText;
    private Horoscope mHoro;
    // bit 1: horoscope variable changed, bit 2: invalidate all
    private long mDirtyFlags = -1;
    public final FontTextView titleText;
    public final ConstraintLayout careerContainer;
    public final ImageView careerIcon;
    public final FontTextView loveTitle;
    public final ConstraintLayout friendshipContainer;
    public final ConstraintLayout loveContainer;
    public final ImageView friendshipIcon;
    public final FontTextView loveLabel;
    public final ImageView headerIcon;
    public final ConstraintLayout typeContainer;
    public final ImageView loveMatchIcon;
    public final FontTextView typeLabel;
    private final RoundConstraintLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.cf, 8);
        sViewsWithIds.put(R.id.kl, 9);
        sViewsWithIds.put(R.id.kq, 10);
        sViewsWithIds.put(R.id.fc, 11);
        sViewsWithIds.put(R.id.ff, 12);
        sViewsWithIds.put(R.id.c4, 13);
        sViewsWithIds.put(R.id.c8, 14);
        sViewsWithIds.put(R.id.hp, 15);
        sViewsWithIds.put(R.id.bh, 16);
    }

    public HoroscopeMatchBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Returns 17 views. Each cast must match the view placed in that slot, or construction
        // throws a ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.titleText = (FontTextView) bindings[16];
        this.careerContainer = (ConstraintLayout) bindings[13];
        this.careerIcon = (ImageView) bindings[7];
        this.careerIcon.setTag(null);
        this.careerMatchText = (FontTextView) bindings[6];
        this.careerMatchText.setTag(null);
        this.loveTitle = (FontTextView) bindings[14];
        this.friendshipContainer = (ConstraintLayout) bindings[8];
        this.loveContainer = (ConstraintLayout) bindings[11];
        this.friendshipIcon = (ImageView) bindings[5];
        this.friendshipIcon.setTag(null);
        this.friendshipMatchText = (FontTextView) bindings[4];
        this.friendshipMatchText.setTag(null);
        this.loveLabel = (FontTextView) bindings[12];
        this.headerIcon = (ImageView) bindings[15];
        this.typeContainer = (ConstraintLayout) bindings[9];
        this.loveMatchIcon = (ImageView) bindings[3];
        this.loveMatchIcon.setTag(null);
        this.loveMatchText = (FontTextView) bindings[2];
        this.loveMatchText.setTag(null);
        this.typeLabel = (FontTextView) bindings[10];
        this.typeText = (FontTextView) bindings[1];
        this.typeText.setTag(null);
        this.mboundView0 = (RoundConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first pass. If no horoscope is set before it runs, each match pair receives
        // null and the description receives type 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 overwrites a pending bit 1. That is harmless here because
            // executeBindings rebinds everything on either bit.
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
        // Only variable id 3 is accepted; for other ids the method returns false without touching
        // the flags.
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
        long dirtyFlags;
        int type = 0;
        String friendshipMatch = null;
        String careerMatch = null;
        String loveMatch = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // The flags are copied and zeroed in one locked step, so a setter arriving during the
            // pass sets bit 1 again and schedules another pass.
            this.mDirtyFlags = 0;
        }
        Horoscope horoscope = this.mHoro;
        // Mask 3 admits either bit. For example, flags 1 after setHoroscope gives 1 & 3 = 1, and
        // all seven views are rewritten.
        if ((dirtyFlags & 3) != 0) {
            // With a null horoscope, the defaults declared above stay in place: the three match
            // strings are null and type is 0.
            if (horoscope != null) {
                type = horoscope.type;
                friendshipMatch = horoscope.friendshipMatch;
                careerMatch = horoscope.careerMatch;
                loveMatch = horoscope.loveMatch;
            }
            // Career, friendship and love are each written as an icon plus a title from one
            // string, so changing one source field updates both views of that slot.
            DailyHoroscopeView.setSignIcon(this.careerIcon, careerMatch);
            DailyHoroscopeView.setSignTitleRes(this.careerMatchText, careerMatch);
            DailyHoroscopeView.setSignIcon(this.friendshipIcon, friendshipMatch);
            DailyHoroscopeView.setSignTitleRes(this.friendshipMatchText, friendshipMatch);
            DailyHoroscopeView.setSignIcon(this.loveMatchIcon, loveMatch);
            DailyHoroscopeView.setSignTitleRes(this.loveMatchText, loveMatch);
            // The description depends only on the integer type, which falls back to 0 when no
            // horoscope is set.
            DailyHoroscopeView.setSignDescription(this.typeText, type);
        }
    }
}
