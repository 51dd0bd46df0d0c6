/*
 * Shows a fetched horoscope as five pager pages, built from the result's today, tomorrow, week,
 * month and year parts. initViews marks function 9 as used and then calls initData, which picks a
 * type from preferences, else from the launch extra, else opens the scope picker. The scope
 * dialog, the switch button and the date picker all lead to loadHoroscope, which fetches the
 * result, saves the today part's horoscope value under key_today_horoscope and rebuilds the pages
 * in showPages. The fields horoscopeType, result and horoscopeRequest carry state between these
 * steps.
 */
package com.fc.facemaster.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fc.facemaster.R;
import com.fc.facemaster.api.bean.stat.StatEvent;
import com.fc.facemaster.api.result.DailyHoroscopeResult;
import com.fc.facemaster.dialog.DatePickerDialogFragment;
import com.fc.facemaster.dialog.ScopeSelectDialogFragment;
import com.fc.facemaster.fragment.report.HoroscopeReportDailyFragment;
import com.fc.facemaster.fragment.report.HoroscopeReportPeriodFragment;
import com.fc.facemaster.function.manager.FunctionRegistry;
import com.fc.facemaster.module.horoscope.HoroscopeManager;
import com.fc.facemaster.stat.StatUploader;
import com.fc.facemaster.utils.DateKeyUtils;
import com.fc.facemaster.widget.CommonHeaderView;
import com.fc.facemaster.widget.CommonLoadingView;
import com.fc.lib_common.base.BaseActivity;
import com.fc.lib_common.base.BaseFragment;
import com.fc.lib_common.eventbus.EventBusUtils;
import com.fc.lib_common.eventbus.EventMessage;
import com.fc.lib_common.utils.ClickFilter;
import com.fc.lib_common.utils.PreferenceHelper;
import com.fc.lib_common.utils.ToastUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the listener interfaces of both dialog fragments, so their callbacks land in
 * onScopeSelected, onDatePickRequested and onDateSelected below.
 */
public class DailyHoroscopeActivity extends BaseActivity
        implements DatePickerDialogFragment.DateSelectListener, ScopeSelectDialogFragment.ScopeSelectListener {

    @BindView(R.id.tq)
    ViewPager mHoroscopeVp;
    @BindView(R.id.q6)
    TabLayout mTab;

    @BindView(R.id.fx)
    CommonHeaderView mHeaderChv;
    @BindView(R.id.ga)
    ImageView horoscopeImgIv;
    @BindView(R.id.k6)
    CommonLoadingView mLoading;

    /**
     * A null activity is ignored. The type travels as the HOROSCOPE_TYPE extra, which initData
     * reads only when preferences hold no saved value.
     */
    public static void start(Activity activity, String horoscopeType) {
        if (activity != null) {
            Intent intent = new Intent(activity, DailyHoroscopeActivity.class);
            intent.putExtra("HOROSCOPE_TYPE", horoscopeType);
            activity.startActivity(intent);
        }
    }

    @Override protected int getLayoutId() {
        return R.layout.a6;
    }

    @Override protected View getStatusBarView() {
        return mHeaderChv;
    }

    @Override protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mHeaderChv.setOnBackClickListener(new CommonHeaderView.OnBackClickListener() {
            @Override public void onClick(View v) {
                DailyHoroscopeActivity.this.finish();
                // tell listeners that function 9 (daily horoscope) has been used
                EventBusUtils.post(new EventMessage(4, 9));
            }
        });

        // The use is marked when the screen opens, while the matching event is posted on leaving,
        // through either the header back button or onBackPressed.
        FunctionRegistry.getInstance().getFunction(9).markHasUsed();
        initData();
    }

    @Override public void onBackPressed() {
        super.onBackPressed();
        // Posts the same event as the header back button, so a system back also notifies
        // listeners.
        EventBusUtils.post(new EventMessage(4, 9));
    }

    private void initData() {
        // A value saved by an earlier successful fetch takes priority. For example, if the last
        // fetch stored X, a launch carrying Y still loads X.
        horoscopeType = PreferenceHelper.getPreferences("horoscope")
                .getString("key_today_horoscope", "");
        if (TextUtils.isEmpty(horoscopeType)) {
            horoscopeType = getIntent().getStringExtra("HOROSCOPE_TYPE");
        }

        // With neither source set, nothing loads until the scope dialog reports a choice through
        // onScopeSelected.
        if (TextUtils.isEmpty(horoscopeType)) {
            ScopeSelectDialogFragment.show(getSupportFragmentManager());
        } else {
            loadHoroscope(horoscopeType);
        }
    }

    /**
     * Banner and title come from HoroscopeManager lookups keyed by the type, and they are set
     * before the fetch completes.
     */
    private void updateHeader(String type) {
        horoscopeImgIv.setImageResource(HoroscopeManager.getInstance().getBannerResId(type));
        mHeaderChv.setTitle(getString(HoroscopeManager.getInstance().getNameResId(type)));
    }

    /**
     * The type most recently passed to loadHoroscope.
     */
    String horoscopeType;
    /**
     * The latest fetched result, which showPages reads to build every page.
     */
    private DailyHoroscopeResult result;
    /**
     * The fetch still pending; loadHoroscope disposes it before starting a newer one.
     */
    private Disposable horoscopeRequest;

    /**
     * Stores the type, shows the loader and hides the pager until a fetch succeeds. A failure
     * reports a stat, hides the loader and shows the network toast. Each call disposes the fetch
     * still pending, so an earlier reply can't overwrite a later pick.
     */
    private void loadHoroscope(String horoscopeType) {
        this.horoscopeType = horoscopeType;
        updateHeader(horoscopeType);
        mLoading.setVisibility(View.VISIBLE);
        mHoroscopeVp.setVisibility(View.GONE);

        StatUploader.reportOptStat(new StatEvent().withOpCode("horoscope_req_report"));
        if (horoscopeRequest != null) {
            horoscopeRequest.dispose();
        }
        horoscopeRequest = HoroscopeManager.getInstance()
                .fetchDailyHoroscope(horoscopeType)
                .subscribe(new Consumer<DailyHoroscopeResult>() {
                    @Override public void accept(DailyHoroscopeResult result) throws Exception {
                        StatUploader.reportOptStat(new StatEvent().withOpCode("horoscope_succ_report"));
                        // initType is called before the result is stored and rendered.
                        if (result != null) {
                            result.initType();
                        }
                        DailyHoroscopeActivity.this.result = result;
                        // Saving this value makes initData load it directly on the next open,
                        // skipping both the launch extra and the picker.
                        PreferenceHelper.getPreferences("horoscope")
                                .putString("key_today_horoscope",
                                        DailyHoroscopeActivity.this.result.todayHoroscope.horoscope);
                        showPages();
                    }
                }, new Consumer<Throwable>() {
                    @Override public void accept(Throwable throwable) throws Exception {
                        StatUploader.reportOptStat(new StatEvent().withOpCode("horoscope_fail_report"));
                        // Only the loader is hidden. The pager stays GONE from loadHoroscope, so
                        // neither is shown until a later load succeeds.
                        mLoading.setVisibility(View.GONE);
                        ToastUtils.show(R.string.g1);
                    }
                });
        addDisposable(horoscopeRequest);
    }

    private void showPages() {
        mLoading.setVisibility(View.GONE);
        mHoroscopeVp.setVisibility(View.VISIBLE);
        StatUploader.reportOptStat(new StatEvent().withOpCode("horoscope_show_report"));

        // List order fixes the tab positions 0 to 4, and the second newInstance argument runs 1 to
        // 5 in the same order. Today and tomorrow use the daily fragment; week, month and year use
        // the period fragment.
        final List<PagerItem> pageList = new ArrayList<>();
        pageList.add(new PagerItem(HoroscopeReportDailyFragment.newInstance(result.todayHoroscope, 1), R.string.f4));
        pageList.add(new PagerItem(HoroscopeReportDailyFragment.newInstance(result.tomorrowHoroscope, 2),
                R.string.f5));
        pageList.add(new PagerItem(HoroscopeReportPeriodFragment.newInstance(result.weekHoroscope, 3), R.string.f8));
        pageList.add(new PagerItem(HoroscopeReportPeriodFragment.newInstance(result.monthHoroscope, 4), R.string.ey));
        pageList.add(new PagerItem(HoroscopeReportPeriodFragment.newInstance(result.yearHoroscope, 5), R.string.f9));

        // Clearing the tabs and both listener lists first stops a reload, after a scope or date
        // change, from stacking duplicate listeners on the same views.
        mTab.removeAllTabs();
        mTab.clearOnTabSelectedListeners();
        mHoroscopeVp.clearOnPageChangeListeners();

        pagerAdapter = new HoroscopePagerAdapter(getSupportFragmentManager(), pageList);
        mHoroscopeVp.setAdapter(pagerAdapter);
        // With five pages the limit is 4, so every page stays created once built.
        mHoroscopeVp.setOffscreenPageLimit(pageList.size() - 1);
        // Of this listener's callbacks, only onPageSelected reports a stat, tagged with the page
        // position as a string.
        mHoroscopeVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrollStateChanged(int position) {
            }

            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override public void onPageSelected(int position) {
                StatUploader.reportOptStat(new StatEvent().withOpCode("horoscope_click_tab")
                        .withPageStat(String.valueOf(position)));
            }
        });

        // setupWithViewPager creates the tabs from the adapter, one per page. The custom views are
        // therefore attached after it, by index.
        mTab.setupWithViewPager(mHoroscopeVp);
        for (int i = 0; i < pageList.size(); i++) {
            mTab.getTabAt(i).setCustomView(pagerAdapter.createTabView(this, i));
        }

        // Added after the custom views are set, because updateTabIcon reads each tab's custom
        // view.
        mTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override public void onTabSelected(TabLayout.Tab tab) {
                updateTabIcon(tab, true);
            }

            @Override public void onTabUnselected(TabLayout.Tab tab) {
                updateTabIcon(tab, false);
            }

            @Override public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @OnClick(R.id.cc)
    public void onViewClick(View view) {
        // ClickFilter adds its own gate on top of the debounced listener installed by the binding.
        if (!ClickFilter.getInstance().canTrigger()) {
            return;
        }
        if (view.getId() == R.id.cc) {
            ScopeSelectDialogFragment.show(getSupportFragmentManager());
            StatUploader.reportOptStat(new StatEvent().withOpCode("horoscope_click_switch"));
        }
    }

    /**
     * The picked type goes straight to loadHoroscope, which disposes any fetch still pending.
     */
    @Override public void onScopeSelected(String horoscopeType) {
        loadHoroscope(horoscopeType);
    }

    /**
     * Only opens the date picker; onDateSelected loads the chosen date.
     */
    @Override public void onDatePickRequested() {
        DatePickerDialogFragment.show(getSupportFragmentManager());
    }

    /**
     * Expects at least two dash-separated integers; a non-numeric part throws
     * NumberFormatException. For example, "3-21" loads the key from getHoroscopeKey(3, 21) as the
     * horoscope type.
     */
    @Override public void onDateSelected(String date) {
        String[] split = date.split("-");
        loadHoroscope(
                DateKeyUtils.getHoroscopeKey(Integer.parseInt(split[0]), Integer.parseInt(split[1])));
    }

    private void updateTabIcon(TabLayout.Tab tab, boolean selected) {
        if (tab == null) {
            return;
        }

        View tabView = tab.getCustomView();
        // The condition reduces to position == 1 || selected, so selecting any tab, or leaving tab
        // 1, hides that tab's j5 view. createTabView shows j5 only at defaultTabIndex (1). The
        // marker on tab 1 therefore disappears the first time that tab is selected or unselected,
        // and nothing here shows it again.
        if (!(tab.getPosition() != 1 && !selected)) {
            tabView.findViewById(R.id.j5).setVisibility(View.GONE);
        }
    }

    private HoroscopePagerAdapter pagerAdapter;
    /**
     * The position whose tab view starts with j5 visible; the literal 1 in updateTabIcon matches
     * it.
     */
    final int defaultTabIndex = 1;

    /**
     * Returns the prebuilt fragments from the list rather than creating new ones in getItem.
     */
    class HoroscopePagerAdapter extends FragmentStatePagerAdapter {

        private List<PagerItem> items;

        public HoroscopePagerAdapter(FragmentManager fm, List<PagerItem> items) {
            super(fm);
            this.items = items;
        }

        @Override public Fragment getItem(int position) {
            return items.get(position).fragment;
        }

        @Override public int getCount() {
            return items.size();
        }

        private View createTabView(Context context, int position) {
            // Inflated without a parent because the tab takes it as its custom view.
            View tabView = LayoutInflater.from(context).inflate(R.layout.di, null);
            TextView titleTv = tabView.findViewById(R.id.sq);
            if (position == defaultTabIndex) {
                tabView.findViewById(R.id.j5).setVisibility(View.VISIBLE);
            }
            titleTv.setText(items.get(position).titleRes);
            return tabView;
        }
    }

    /**
     * Pairs one page fragment with the string resource used as its tab title.
     */
    class PagerItem {
        BaseFragment fragment;
        int titleRes;

        public PagerItem(BaseFragment fragment, int titleRes) {
            this.fragment = fragment;
            this.titleRes = titleRes;
        }
    }
}
