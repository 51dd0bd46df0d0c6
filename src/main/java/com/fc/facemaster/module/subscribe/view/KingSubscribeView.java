/*
 * Subscription page that shows the layouts in layoutIds in a pager. The pager moves forward one
 * page per second while swiping is locked. After the last page it returns to the first page,
 * unlocks swiping and starts the age animation on the held KingOldLayout. setupViews builds the
 * adapter and wires the page listener to the indicator images. It also starts the auto-scroll,
 * sets a 750 ms scroll duration, and posts adjustBottomLayout so that method runs after layout has
 * given every view a height. The subscribe button click must pass a ClickFilter check before it
 * calls the inherited purchase.
 */
package com.fc.facemaster.module.subscribe.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.fc.facemaster.R;
import com.fc.facemaster.widget.CustomViewPager;
import com.fc.facemaster.widget.ViewPagerScroller;
import com.fc.lib_common.utils.ClickFilter;
import com.fc.lib_common.utils.ImageLoader;

import java.util.Arrays;
import java.util.List;

public class KingSubscribeView extends BaseSubscribeView {
    @BindView(R.id.to)
    CustomViewPager mViewPager;
    @BindView(R.id.ch)
    ConstraintLayout mContentLayout;
    @BindView(R.id.cj)
    ConstraintLayout mDescLayout;
    @BindView(R.id.cg)
    ConstraintLayout mBottomLayout;
    @BindView(R.id.rm)
    TextView mFullDescText;
    /**
     * One indicator per pager page, in page order. updateIndicators indexes this list by page
     * position, so it must hold as many entries as layoutIds.
     */
    @BindViews({R.id.i4, R.id.i5, R.id.i6})
    List<ImageView> mIndicators;

    /**
     * instantiateItem sets this for each inflated page whose root is a KingOldLayout, so it holds
     * the last such page inflated. It is read only when the auto-scroll wraps back to the first
     * page.
     */
    private KingOldLayout currentLayout;
    /**
     * Page layouts in pager order. Its size sets the adapter count and the offscreen limit, and
     * the last-page test in autoScrollTask uses it too.
     */
    private List<Integer> layoutIds = Arrays.asList(R.layout.c1, R.layout.c0, R.layout.bz);
    /**
     * Page whose indicator is fully opaque. It starts at 0 to match the initial setCurrentItem.
     */
    private int currentPage = 0;

    /**
     * Each run moves one page. With three layouts and runs 1 s apart, the pager goes from 0 to 1,
     * then 1 to 2, then 2 back to 0. Only the non-wrapping branch posts the task again, so the
     * loop stops after one full cycle.
     */
    private Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            if (mViewPager.getCurrentItem() == (layoutIds.size() - 1)) {
                // 回到第一张并允许手动滑动
                mViewPager.setCurrentItem(0, true);
                mViewPager.setMovable(true);
                if (currentLayout != null) {
                    // The 750 ms here equals the scroller duration set in setupViews.
                    currentLayout.startAgeAnimation(750);
                }
            } else {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
                mViewPager.postDelayed(autoScrollTask, 1000);
            }
        }
    };

    public KingSubscribeView(Context context) {
        this(context, null);
    }

    public KingSubscribeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KingSubscribeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setupViews() {
        // Plan preselected on this page, stored in the inherited selectedPlan field.
        selectedPlan = "subs_year_95.99";

        ImageLoader.load(getContext(), mIndicators.get(0));

        PagerAdapter adapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return layoutIds.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view;
                // A position outside the list gives a null page, and a null page is never added to
                // the container.
                if (position >= 0 && position < layoutIds.size()) {
                    view = LayoutInflater.from(getContext()).inflate(layoutIds.get(position), container, false);
                    if (view instanceof KingOldLayout) {
                        currentLayout = (KingOldLayout) view;
                    }
                } else {
                    view = null;
                }
                if (view != null) {
                    container.addView(view);
                    return view;
                }
                return null;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        };
        // Swiping stays locked while autoScrollTask runs; the task unlocks it only after wrapping
        // back to page 0.
        mViewPager.setMovable(false);
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                updateIndicators(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The limit equals the page count, so the pager keeps every page attached and calls
        // instantiateItem for each one early.
        mViewPager.setOffscreenPageLimit(layoutIds.size());
        mViewPager.setCurrentItem(currentPage);

        mViewPager.postDelayed(autoScrollTask, 1000);

        ViewPagerScroller scroller = new ViewPagerScroller(getContext());
        scroller.setDuration(750);
        scroller.attachTo(mViewPager);

        applyPolicyLinks(mFullDescText, R.string.j9);

        // Posted so that adjustBottomLayout reads heights from a finished layout pass rather than
        // 0 before the first one.
        post(new Runnable() {
            @Override
            public void run() {
                adjustBottomLayout();
            }
        });
    }

    /**
     * An early return on the same page keeps the current indicator from being dimmed. Otherwise
     * the new page's indicator goes to full alpha and the previous one to 0.2. Example: moving
     * from page 0 to page 1 sets indicator 1 to 1.0 and indicator 0 to 0.2.
     */
    private void updateIndicators(int position) {
        if (currentPage == position) {
            return;
        }
        int prePage = currentPage;
        currentPage = position;
        mIndicators.get(currentPage).setAlpha(1f);
        mIndicators.get(prePage).setAlpha(0.2f);
    }

    @OnClick(R.id.bx)
    public void onClick() {
        // A tap that ClickFilter rejects does nothing, on top of the debouncing done by the bound
        // listener.
        if (!ClickFilter.getInstance().canTrigger()) {
            return;
        }
        purchase();
    }

    // 内容不足一屏时拉高底部布局并去掉边距
    private void adjustBottomLayout() {
        // Example: view 1920 px tall, pager 900 px. The bottom layout becomes 1020 px, so the
        // pager and the bottom layout together fill the view exactly.
        if (mContentLayout.getHeight() < getHeight()) {
            ConstraintLayout.LayoutParams bottomParams = (ConstraintLayout.LayoutParams) mBottomLayout.getLayoutParams();
            bottomParams.height = getHeight() - mViewPager.getHeight();
            mBottomLayout.setLayoutParams(bottomParams);

            ConstraintLayout.LayoutParams descParams = (ConstraintLayout.LayoutParams) mDescLayout.getLayoutParams();
            ConstraintLayout.LayoutParams subLayoutParams = (ConstraintLayout.LayoutParams) mSubBtn.getLayoutParams();
            descParams.topMargin = 0;
            descParams.bottomMargin = 0;
            // 0 is ConstraintLayout's spread chain style.
            descParams.verticalChainStyle = 0;
            subLayoutParams.topMargin = 0;
            subLayoutParams.bottomMargin = 0;
            mDescLayout.setLayoutParams(descParams);
            mSubBtn.setLayoutParams(subLayoutParams);
        }
    }
}
