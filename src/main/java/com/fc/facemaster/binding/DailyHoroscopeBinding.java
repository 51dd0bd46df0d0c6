/*
 * Binds the daily horoscope block: a DailyHoroscopeView root with a LinearLayout holding three
 * included sections. One Horoscope variable feeds all three. setHoroscope marks a bit and asks for
 * a rebind. executeBindings hands the same Horoscope object to the star-ranking, best-match and
 * detail bindings, then runs each of them. This binding observes nothing itself; the only thing
 * that starts a pass is a variable change or a refresh.
 */
package com.fc.facemaster.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.fc.facemaster.R;
import com.fc.facemaster.api.bean.Horoscope;
import com.fc.facemaster.module.horoscope.DailyHoroscopeView;

public class DailyHoroscopeBinding extends ViewDataBinding {
    private final HoroscopeFortuneBinding starRankingBinding;
    private final HoroscopeMatchBinding bestMatchBinding;
    private final HoroscopeSummaryBinding detailBinding;
    public final DailyHoroscopeView dailyHoroscopeView;
    private final LinearLayout rootLayout;
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {

        // Five slots: 0 the root view, 1 the layout, and 2 to 4 the three sections.
        INCLUDES = new ViewDataBinding.IncludedLayouts(5);
        INCLUDES.setIncludes(1,
                 new String[]{"include_horoscope_daily_star_ranking", "include_horoscope_daily_best_match", "include_horoscope_daily_detail"},
                 new int[]{2, 3, 4},
                 new int[]{R.layout.br, R.layout.bp, R.layout.bq});

        VIEWS_WITH_IDS = null;
    }

    /**
     * Bits: 0x1 horoscope replaced, 0x2 full refresh.
     */
    private long dirtyFlags = -1;
    private Horoscope horoscope;

    public DailyHoroscopeBinding (android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observed local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, INCLUDES, VIEWS_WITH_IDS);
        this.dailyHoroscopeView = (DailyHoroscopeView) bindings[0];
        this.dailyHoroscopeView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.starRankingBinding = (HoroscopeFortuneBinding) bindings[2];
        setContainedBinding(this.starRankingBinding);
        this.bestMatchBinding = (HoroscopeMatchBinding) bindings[3];
        setContainedBinding(this.bestMatchBinding);
        this.detailBinding = (HoroscopeSummaryBinding) bindings[4];
        setContainedBinding(this.detailBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Refreshing resets the children too, so they redraw even if the horoscope is
                // unchanged.
                dirtyFlags = 0x2L;
        }
        this.starRankingBinding.invalidateAll();
        this.bestMatchBinding.invalidateAll();
        this.detailBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (starRankingBinding.hasPendingBindings()) {
            return true;
        }
        if (bestMatchBinding.hasPendingBindings()) {
            return true;
        }
        if (detailBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 3 is the horoscope; this is the same id used by the parent
        // HoroscopeIncludeBinding.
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
        this.starRankingBinding.setLifecycleOwner(lifecycleOwner);
        this.bestMatchBinding.setLifecycleOwner(lifecycleOwner);
        this.detailBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final Horoscope horoscope = this.horoscope;
        // Mask 0x3 matches either bit, so any pass here resets all three sections, null included.
        if ((dirtyFlags & 0x3) != 0) {
            this.starRankingBinding.setHoroscope(horoscope);
            this.bestMatchBinding.setHoroscope(horoscope);
            this.detailBinding.setHoroscope(horoscope);
        }
        // Runs the children after setting their input, so their views update in this same pass.
        executeBindingsOn(starRankingBinding);
        executeBindingsOn(bestMatchBinding);
        executeBindingsOn(detailBinding);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
