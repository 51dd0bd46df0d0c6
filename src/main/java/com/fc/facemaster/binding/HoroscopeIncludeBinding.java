/*
 * Wraps the daily horoscope layout as a single include and passes a Horoscope variable through to
 * it. The inner DailyHoroscopeBinding is the one observed local field. A change reported by it
 * sets a separate bit that does not re-push the horoscope. setHoroscope and invalidateAll do push
 * it, and executeBindings then runs the inner binding's own pass.
 */
package com.fc.facemaster.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.fc.facemaster.R;
import com.fc.facemaster.api.bean.Horoscope;

public class HoroscopeIncludeBinding extends ViewDataBinding {
    private final LinearLayout rootLayout;
    public final DailyHoroscopeBinding horoscopeBinding;
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {

        // Two slots: the root LinearLayout at 0 includes the daily horoscope layout into slot 1.
        INCLUDES = new ViewDataBinding.IncludedLayouts(2);
        INCLUDES.setIncludes(0,
                 new String[]{"daily_horoscope"},
                 new int[]{1},
                 new int[]{R.layout.ag});

        VIEWS_WITH_IDS = null;
    }

    /**
     * Bits: 0x1 inner binding changed, 0x2 horoscope replaced, 0x4 full refresh.
     */
    private long dirtyFlags = -1;
    private Horoscope horoscope;

    public HoroscopeIncludeBinding (android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, INCLUDES, VIEWS_WITH_IDS);
        this.horoscopeBinding = (DailyHoroscopeBinding) bindings[1];
        // Registering the inner binding as a child makes it local field 0, handled by
        // onFieldChange.
        setContainedBinding(this.horoscopeBinding);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        this.horoscopeBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The inner binding's pending work counts here, since executeBindings runs it.
        if (horoscopeBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 3 is the horoscope; other ids return false.
        if (3 == variableId) {
            setHoroscope((Horoscope) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHoroscope(Horoscope horoscope) {
        this.horoscope = horoscope;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.horoscopeBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHoroscopeBinding((DailyHoroscopeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHoroscopeBinding(DailyHoroscopeBinding HoroscopeBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Marks only 0x1, which is outside the 0x6 mask, so a change inside the child
                    // causes a pass that skips setHoroscope.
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
        final Horoscope horoscope = this.horoscope;
        // Mask 0x6 is horoscope change or full refresh. For example, after setHoroscope the flags
        // hold 0x2, and 0x2 & 0x6 is 2, so the value is passed on; a child-only 0x1 gives 0.
        if ((dirtyFlags & 0x6) != 0) {
            this.horoscopeBinding.setHoroscope(horoscope);
        }
        // Runs every pass, so the child's own pending updates are applied even when no new
        // horoscope came in.
        executeBindingsOn(horoscopeBinding);
    }
}
