/*
 * Shows a dialog that recommends one or two functions whose type ids arrive in its arguments. show
 * packs the id list and an optional title into a Bundle, and initViews reads them back, looks each
 * id up in FunctionRegistry and hands the functions to the two item views. Tapping an item goes
 * through openFunction, which starts the matching screen and reports a stat event, and then the
 * dialog is dismissed. A back key press is reported as a stat before the dialog handles it. The
 * dialog spans the full width, wraps its height and ignores touches outside it.
 */
package com.fc.facemaster.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fc.facemaster.R;
import com.fc.facemaster.activity.DailyHoroscopeActivity;
import com.fc.facemaster.activity.HoroscopeMatchingActivity;
import com.fc.facemaster.api.bean.stat.StatEvent;
import com.fc.facemaster.function.DailyHoroscopeFunction;
import com.fc.facemaster.function.HoroscopeMatchingFunction;
import com.fc.facemaster.function.base.BaseFaceFunction;
import com.fc.facemaster.function.base.BaseFunction;
import com.fc.facemaster.function.manager.FunctionRegistry;
import com.fc.facemaster.module.recommend.FuncRecommendItem;
import com.fc.facemaster.stat.StatUploader;
import com.fc.lib_common.base.BaseDialogFragment;

import java.util.ArrayList;
import java.util.Random;

public class FuncRecommendDialogFragment extends BaseDialogFragment {

    @BindView(R.id.ss)
    TextView mTitleText;

    @BindView(R.id.h7)
    FuncRecommendItem mItem1;

    @BindView(R.id.h8)
    FuncRecommendItem mItem2;

    /**
     * mFunction1 stays null when only one id is given, and openFunction returns early on null.
     */
    private BaseFunction mFunction1;
    private BaseFunction mFunction2;

    /**
     * The list order decides which function goes to which item. An empty or null title makes
     * initViews build a default one.
     */
    public static void show(FragmentManager fm, ArrayList<Integer> recommendFuncTypeId,
                            String title) {
        FuncRecommendDialogFragment dialog = new FuncRecommendDialogFragment();
        Bundle args = new Bundle();
        args.putIntegerArrayList("recommend_list", recommendFuncTypeId);
        args.putString("title", title);
        dialog.setArguments(args);

        dialog.showIfNotAdded(fm);
    }

    @Override
    protected void initViews(View v) {
        super.initViews(v);
        // With no arguments or no id list, the views keep their layout defaults and no back-key
        // listener is set.
        if (getArguments() == null) {
            return;
        }
        ArrayList<Integer> recommendFuncTypeId = getArguments().getIntegerArrayList("recommend_list");
        if (recommendFuncTypeId == null) {
            return;
        }

        // The back key is only reported here; the dialog still handles it as usual.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    StatUploader.reportOptStat(new StatEvent().withOpCode("funcRecommend_click_back"));
                }
                // Returning false leaves the key to the dialog's normal handling.
                return false;
            }
        });

        // With a single recommendation only the second item is shown.
        if (recommendFuncTypeId.size() == 1) {
            mItem1.setVisibility(View.GONE);
            mFunction2 = FunctionRegistry.getInstance().getFunction(recommendFuncTypeId.get(0));
        } else {
            // With two or more ids both items are filled, and any ids after the second are
            // ignored.
            mFunction1 = FunctionRegistry.getInstance().getFunction(recommendFuncTypeId.get(0));
            mFunction2 = FunctionRegistry.getInstance().getFunction(recommendFuncTypeId.get(1));
        }

        mItem1.setData(mFunction1);
        mItem2.setData(mFunction2);

        String title = getArguments().getString("title");
        if (TextUtils.isEmpty(title)) {
            // Default title shows a random percentage between 70 and 90.
            int percent = new Random().nextInt(21) + 70;
            // nextInt(21) yields 0 to 20, so a draw of 13 gives "83%", which is passed as the
            // format argument of the title string.
            title = getString(R.string.dm, percent + "%");
        }
        mTitleText.setText(title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ax;
    }

    @OnClick({R.id.h7, R.id.h8})
    public void onClick(View v) {
        // Both branches dismiss after opening, so the dialog closes even when the function was
        // null and nothing started.
        switch (v.getId()) {
            case R.id.h7:
                openFunction(mFunction1);
                dismiss();
                break;
            case R.id.h8:
                openFunction(mFunction2);
                dismiss();
                break;
        }
    }

    private void openFunction(BaseFunction function) {
        if (function == null) {
            return;
        }

        // The two horoscope checks run before the BaseFaceFunction check, so those functions get
        // their own activities. Any other BaseFaceFunction starts the photo flow tagged
        // "RECOMMEND", and a function matching none of the three types opens nothing.
        if (function instanceof DailyHoroscopeFunction) {
            DailyHoroscopeActivity.start(getActivity(), "");
        } else if (function instanceof HoroscopeMatchingFunction) {
            HoroscopeMatchingActivity.start(getActivity());
        } else if (function instanceof BaseFaceFunction) {
            ((BaseFaceFunction) function).startTakePic(getActivity(), "RECOMMEND");
        }

        // The click stat carries the function's type as its option. It is sent for every non-null
        // function, including one that opened nothing.
        StatUploader.reportOptStat(new StatEvent().withOpCode("funcRecommend_click_item")
                .withOpOption(String.valueOf(function.getType())));
    }

    @Override
    public int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getAnimationStyle() {
        return R.style.e9;
    }

    @Override
    protected boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }
}
