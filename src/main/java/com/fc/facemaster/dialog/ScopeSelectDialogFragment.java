/*
 * Shows a centered, full-width dialog that lists the horoscope items from HoroscopeManager in a
 * grid and passes the user's choice back to the host activity. A click on mSelectDateText asks the
 * host for a date pick. The other click target reads the adapter's selected index and looks the
 * item up in the same scopes list the adapter was built from. It then sends that item's name to
 * the host. Both paths call back only when the host implements ScopeSelectListener.
 */
package com.fc.facemaster.dialog;

import android.graphics.Paint;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fc.facemaster.R;
import com.fc.facemaster.module.horoscope.HoroscopeManager;
import com.fc.facemaster.module.horoscope.HoroscopeSelectAdapter;
import com.fc.lib_common.base.BaseDialogFragment;
import com.fc.lib_common.utils.ToastUtils;

import java.util.ArrayList;

/**
 * Horoscope sign select dialog
 */
public class ScopeSelectDialogFragment extends BaseDialogFragment {
    /**
     * Each call creates a new instance and leaves the decision to show it to the base class's
     * showIfNotAdded.
     */
    public static void show(FragmentManager manager) {
        new ScopeSelectDialogFragment().showIfNotAdded(manager);
    }

    /**
     * This is the list the adapter is built over, so an index from adapter.getSelectedIndex maps
     * straight into it in confirmSelection.
     */
    private ArrayList<HoroscopeSelectAdapter.HoroscopeItem> scopes;

    private HoroscopeSelectAdapter adapter;

    @BindView(R.id.nk)
    RecyclerView mRecyclerView;

    @BindView(R.id.sf)
    TextView mSelectDateText;

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        scopes = HoroscopeManager.getInstance().getSelectItems();

        adapter = new HoroscopeSelectAdapter(getContext(), scopes, 1);
        // The grid has four items per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mRecyclerView.setAdapter(adapter);
        // setFlags replaces every flag on this paint, so underline and anti-aliasing are on and
        // any other flags already set are cleared.
        mSelectDateText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    @OnClick({R.id.sf, R.id.ri})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sf:
                // Forwards a date-select request to the host activity and closes the dialog.
                requestDatePick();
                break;
            case R.id.ri:
                confirmSelection();
                break;
            default:
                break;
        }
    }

    /**
     * The callback is optional: a host without the listener gets no notice, but the dialog is
     * still dismissed.
     */
    private void requestDatePick() {
        if (getActivity() instanceof ScopeSelectListener){
            ((ScopeSelectListener) getActivity()).onDatePickRequested();
        }
        dismiss();
    }

    private void confirmSelection() {
        // 是否选择着星座
        if (adapter == null || adapter.getSelectedIndex() == -1){
            ToastUtils.show(getString(R.string.hi));
            return;
        }

        // If the host lacks the listener or scopes is null, no callback is made, yet the dialog
        // still closes below.
        if (getActivity() instanceof ScopeSelectListener && scopes != null) {
            // For example, a selected index of 2 sends scopes.get(2).name to the host.
            HoroscopeSelectAdapter.HoroscopeItem item = scopes.get(adapter.getSelectedIndex());
            ((ScopeSelectListener) getActivity()).onScopeSelected(item.name);
        }
        dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ay;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * Returning false means taps outside don't close the dialog.
     */
    @Override
    protected boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getAnimationStyle() {
        return R.style.e9;
    }

    /**
     * Hosts implement this to receive either the chosen item's name or a request to pick a date
     * instead. The dialog finds the host through getActivity() at click time.
     */
    public interface ScopeSelectListener {
        void onScopeSelected(String scope);

        void onDatePickRequested();
    }
}
