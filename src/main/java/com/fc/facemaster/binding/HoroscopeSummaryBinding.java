/*
 * Binds one Horoscope onto a six-view card. typeText shows a summary built from the type and sign,
 * and detailText shows the HTML detail. The constructor maps the views and queues a first pass.
 * setHoroscope sets bit 1. executeBindings takes and clears the flags under the lock, then writes
 * both views when either bit is set.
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

public class HoroscopeSummaryBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Slots 3 to 5 come from these IDs. Slots 0 to 2 come from binding tags cleared in the
     * constructor.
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
    public final FontTextView typeText;

    static {
        sViewsWithIds.put(R.id.ci, 3);
        sViewsWithIds.put(R.id.i2, 4);
        sViewsWithIds.put(R.id.bj, 5);
    }

    public HoroscopeSummaryBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.titleText = (FontTextView) bindings[5];
        this.contentLayout = (ConstraintLayout) bindings[3];
        this.typeText = (FontTextView) bindings[1];
        this.typeText.setTag(null);
        this.iconView = (ImageView) bindings[4];
        this.mboundView0 = (RoundConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.detailText = (FontTextView) bindings[2];
        this.detailText.setTag(null);
        setRootTag(root);
        // If no horoscope is set before this first pass, typeText gets type 0 with a null sign and
        // detailText gets null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 replaces a pending bit 1. Bit 2 alone still passes the mask-3 check.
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
        // Only variable id 3 is handled; any other id is rejected with false.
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
            // Copying and clearing in one locked step means a concurrent setHoroscope sets a fresh
            // bit and causes another pass.
            this.mDirtyFlags = 0;
        }
        Horoscope horoscope = this.mHoro;
        int type = 0;
        String sign = null;
        // Flags 1, 2 or 3 all give a nonzero result with mask 3, so both views are rewritten;
        // flags 0 leaves them untouched.
        if ((dirtyFlags & 3) != 0) {
            if (horoscope != null) {
                type = horoscope.type;
                sign = horoscope.horoscope;
                detail = horoscope.horoscopeDetail;
            } else {
                // A null horoscope clears detailText and sends type 0 with a null sign to the
                // summary.
                detail = null;
            }
            DailyHoroscopeView.setSignSummary(this.typeText, type, sign);
            ImageUtils.setHtmlText(this.detailText, detail);
        }
    }
}
