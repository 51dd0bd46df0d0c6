/*
 * Puts the period horoscope detail layout inside a NestedScrollView and binds one Horoscope
 * variable to it. setHoroscope marks a bit and asks for a rebind. executeBindings passes the
 * horoscope to the contained HoroscopeContentBinding and runs that binding's own pass.
 * invalidateAll and setLifecycleOwner are also passed down, so the inner layout refreshes and
 * observes with the parent.
 */
package com.fc.facemaster.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;

import com.fc.facemaster.R;
import com.fc.facemaster.api.bean.Horoscope;

public class HoroscopeScrollBinding extends ViewDataBinding {
    private final HoroscopeContentBinding horoscopeDetailBinding;
    private final NestedScrollView scrollView;
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {

        // Two slots: the scroll view at 0 includes the detail layout into slot 1.
        INCLUDES = new ViewDataBinding.IncludedLayouts(2);
        INCLUDES.setIncludes(0,
                 new String[]{"include_horoscope_period_detail"},
                 new int[]{1},
                 new int[]{R.layout.include_horoscope_period_detail});

        VIEWS_WITH_IDS = null;
    }

    /**
     * Bits: 0x1 horoscope replaced, 0x2 full refresh.
     */
    private long dirtyFlags = -1;
    private Horoscope horoscope;

    public HoroscopeScrollBinding (android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observed local fields, so onFieldChange never has work to do.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, INCLUDES, VIEWS_WITH_IDS);
        this.horoscopeDetailBinding = (HoroscopeContentBinding) bindings[1];
        setContainedBinding(this.horoscopeDetailBinding);
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        this.horoscopeDetailBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (horoscopeDetailBinding.hasPendingBindings()) {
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
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.horoscopeDetailBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final Horoscope horoscope = this.horoscope;
        // Mask 0x3 matches either bit, so a refresh re-sends the current horoscope even if it is
        // unchanged, null included.
        if ((dirtyFlags & 0x3) != 0) {
            this.horoscopeDetailBinding.setHoroscope(horoscope);
        }
        // Always runs the child, so its pending updates are applied in this pass.
        executeBindingsOn(horoscopeDetailBinding);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
