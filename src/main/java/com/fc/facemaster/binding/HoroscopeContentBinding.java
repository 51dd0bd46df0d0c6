/*
 * Binds one Horoscope onto a six-view card. The constructor maps the views and queues a first
 * pass. setHoroscope stores the object and sets bit 1. executeBindings takes and clears the flags
 * under the object's lock and writes the sign summary and the HTML detail into the views at slots
 * 1 and 2; the other views are only exposed as fields.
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
import com.fc.facemaster.utils.ImageUtils;
import com.fc.facemaster.widget.FontTextView;
import com.fc.lib_common.widget.RoundConstraintLayout;

public class HoroscopeContentBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps layout IDs to slots 3 to 5 of the array from mapBindings. Slot 0 and the bound views in
     * slots 1 and 2 are found through the binding tags cleared in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private Horoscope mHoro;
    // bit 1: horoscope variable changed, bit 2: invalidate all
    private long mDirtyFlags = -1;
    public final FontTextView titleText;
    public final ConstraintLayout contentLayout;
    public final FontTextView detailText;
    public final ImageView iconView;
    private final RoundConstraintLayout mboundView0;
    public final FontTextView horoscopeText;

    static {
        sViewsWithIds.put(R.id.ci, 3);
        sViewsWithIds.put(R.id.e0, 4);
        sViewsWithIds.put(R.id.bj, 5);
    }

    public HoroscopeContentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.titleText = (FontTextView) bindings[5];
        this.contentLayout = (ConstraintLayout) bindings[3];
        this.iconView = (ImageView) bindings[4];
        this.detailText = (FontTextView) bindings[2];
        this.detailText.setTag(null);
        this.horoscopeText = (FontTextView) bindings[1];
        this.horoscopeText.setTag(null);
        this.mboundView0 = (RoundConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // If no horoscope is set before this first pass runs, the views get type 0 and null
        // strings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending bit 1 is replaced. Bit 2 alone still passes
            // the mask-3 check in executeBindings.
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
        // Only variable id 3 is handled. Any other id returns false so the caller knows the value
        // was not consumed.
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
        String detail;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Copying and clearing in one locked step means a setter that runs during binding sets
            // a fresh bit and triggers another pass rather than being lost.
            this.mDirtyFlags = 0;
        }
        Horoscope horoscope = this.mHoro;
        String sign = null;
        int type = 0;
        // Mask 3 covers both bits. After invalidateAll then setHoroscope, flags are 2 | 1 = 3, and
        // 3 & 3 is nonzero, so both views are rewritten; with flags 0, nothing is touched.
        if ((dirtyFlags & 3) != 0) {
            if (horoscope != null) {
                type = horoscope.type;
                sign = horoscope.horoscope;
                detail = horoscope.horoscopeDetail;
            } else {
                // A null horoscope still clears the views: detail is null, and the summary gets
                // type 0 with a null sign.
                detail = null;
            }
            ImageUtils.setHtmlText(this.detailText, detail);
            DailyHoroscopeView.setSignSummary(this.horoscopeText, type, sign);
        }
    }
}
