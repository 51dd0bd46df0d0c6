/*
 * Lets the user pick two horoscopes and a sex for each side, then requests a compatibility report
 * and opens it in HoroscopeMatchingResultActivity. The grid of HoroscopeItem entries feeds
 * animateSelection. It flies a copy of the tapped icon to whichever slot selectingGender names.
 * When the flight ends, the pick is stored in maleHoroscope or femaleHoroscope and the pulsing
 * wave moves to the slot still empty. A date chosen in DatePickerDialogFragment is mapped to a
 * horoscope name and fills the current slot directly. The submit click sends both names with
 * leftGender and rightGender, and the reply is stamped with those inputs before it is shown.
 */
package com.fc.facemaster.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fc.facemaster.R;
import com.fc.facemaster.api.bean.stat.StatEvent;
import com.fc.facemaster.api.result.HoroscopeCompatResult;
import com.fc.facemaster.dialog.DatePickerDialogFragment;
import com.fc.facemaster.function.manager.FunctionRegistry;
import com.fc.facemaster.module.horoscope.HoroscopeManager;
import com.fc.facemaster.module.horoscope.HoroscopeSelectAdapter;
import com.fc.facemaster.stat.StatUploader;
import com.fc.facemaster.utils.DateKeyUtils;
import com.fc.facemaster.widget.BaseLottieAnimationView;
import com.fc.facemaster.widget.CommonHeaderView;
import com.fc.facemaster.widget.OnItemClickListener;
import com.fc.lib_common.base.BaseActivity;
import com.fc.lib_common.eventbus.EventBusUtils;
import com.fc.lib_common.eventbus.EventMessage;
import com.fc.lib_common.utils.ClickFilter;
import com.fc.lib_common.utils.ToastUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

/**
 * Implements DateSelectListener so the date dialog hands its pick back to onDateSelected.
 */
public class HoroscopeMatchingActivity extends BaseActivity implements DatePickerDialogFragment.DateSelectListener {

    @BindView(R.id.fx)
    CommonHeaderView mHeaderChv;
    @BindView(R.id.nk)
    RecyclerView mRecyclerView;
    @BindView(R.id.sf)
    TextView mSelectDateText;
    @BindView(R.id.jr)
    ImageView leftSex;
    @BindView(R.id.ns)
    ImageView rightSex;
    @BindView(R.id.g5)
    BaseLottieAnimationView mhoroscope1WaveLottie;
    @BindView(R.id.g7)
    BaseLottieAnimationView mhoroscope2WaveLottie;
    @BindView(R.id.gc)
    ImageView mImageMale;
    @BindView(R.id.g9)
    ImageView mImageFemale;
    @BindView(R.id.gb)
    ImageView mBackgroundLeft;
    @BindView(R.id.g8)
    ImageView mBackgroundRight;
    /**
     * Sex shown on each side, toggled by the two sex icons, sent as-is to fetchCompatibility and
     * copied into the result as from/to sex; only the exact strings "male" and "female" are ever
     * compared.
     */
    private String leftGender = "male";
    private String rightGender = "female";

    /**
     * Names the slot the next pick goes to: "male" fills maleHoroscope and mImageMale, "female"
     * fills femaleHoroscope and mImageFemale; with any other value selectHoroscope does nothing
     * while getSelectedAvatarView still falls back to mImageFemale.
     */
    private String selectingGender = "male";

    /**
     * Chosen horoscope per slot, null until picked; submitCompatibility refuses to send while
     * either is null.
     */
    private HoroscopeSelectAdapter.HoroscopeItem maleHoroscope;
    private HoroscopeSelectAdapter.HoroscopeItem femaleHoroscope;
    /**
     * Replaced in initViews by the manager's list; the adapter is built on this same list, so the
     * position passed back from a click indexes it directly.
     */
    private ArrayList<HoroscopeSelectAdapter.HoroscopeItem> horoscopeList = new ArrayList<>();

    /**
     * Does nothing when activity is null.
     */
    public static void start(Activity activity) {
        if (activity != null) {
            activity.startActivity(new Intent(activity, HoroscopeMatchingActivity.class));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a8;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Preselects the first item into the male slot because selectingGender starts as "male",
        // so get(0) needs a non-empty list; updateWaveAnimation then pulses the male slot even
        // though the female slot is the empty one.
        horoscopeList = HoroscopeManager.getInstance().getSelectItems();
        selectHoroscope(horoscopeList.get(0));
        updateWaveAnimation();
        HoroscopeSelectAdapter adapter = new HoroscopeSelectAdapter(this, horoscopeList, 2);
        adapter.setOnItemSelectListener(new OnItemClickListener<HoroscopeSelectAdapter.HoroscopeItem>() {
            @Override
            public void onItemClick(View view, int position, HoroscopeSelectAdapter.HoroscopeItem horoscopeItem) {
                // Captures the tapped cell's screen position so the flying icon starts exactly
                // over it.
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                animateSelection(location, position);
            }
        });
        mRecyclerView.setLayoutManager(new GridLayoutManager(HoroscopeMatchingActivity.this, 3));
        mRecyclerView.setAdapter(adapter);
        // setFlags replaces all existing paint flags, which is why anti-aliasing is set again
        // alongside the underline.
        mSelectDateText.getPaint().setFlags(Paint. UNDERLINE_TEXT_FLAG |Paint.ANTI_ALIAS_FLAG);

        // The header arrow and the system back key both post the same event, so either way of
        // leaving notifies subscribers.
        mHeaderChv.setOnBackClickListener(returnView -> {
            finish();
            EventBusUtils.post(new EventMessage<>(4, 10));
        });
        // Marks registry function 10 as used every time this screen is set up.
        FunctionRegistry.getInstance().getFunction(10).markHasUsed();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        EventBusUtils.post(new EventMessage<>(4, 10));
    }

    @Override
    protected View getStatusBarView() {
        return mHeaderChv;
    }

    @OnClick({R.id.rg, R.id.sf, R.id.jr, R.id.ns, R.id.g4, R.id.g6})
    public void onViewClick(View view) {
        // Extra throttle on top of the debouncing listeners the binding installs; a rejected tap
        // is simply dropped.
        if (!ClickFilter.getInstance().canTrigger()) {
            return;
        }
        switch (view.getId()) {
            case R.id.sf:
                showDatePicker();
                break;
            case R.id.rg:
                submitCompatibility();
                break;
            // Tapping a slot redirects the next grid pick to it without clearing the horoscope it
            // already holds.
            case R.id.g4:
                selectingGender = "male";
                updateWaveAnimation();
                break;
            case R.id.g6:
                selectingGender = "female";
                updateWaveAnimation();
                break;
            // Each sex icon flips its side between "male" and "female" and swaps icon and
            // background together; the result screen uses the same drawable pairs (gm/ji for male,
            // g0/jh for female).
            case R.id.ns:
                if ("male".equals(rightGender)) {
                    rightGender = "female";
                    rightSex.setImageResource(R.drawable.g0);
                    mBackgroundRight.setImageResource(R.drawable.jh);
                } else {
                    rightGender = "male";
                    rightSex.setImageResource(R.drawable.gm);
                    mBackgroundRight.setImageResource(R.drawable.ji);
                }
                break;
            case R.id.jr:
                if ("male".equals(leftGender)) {
                    leftGender = "female";
                    leftSex.setImageResource(R.drawable.g0);
                    mBackgroundLeft.setImageResource(R.drawable.jh);
                } else {
                    leftGender = "male";
                    leftSex.setImageResource(R.drawable.gm);
                    mBackgroundLeft.setImageResource(R.drawable.ji);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Opens the date dialog; the choice comes back through onDateSelected.
     */
    private void showDatePicker() {
        DatePickerDialogFragment.show(getSupportFragmentManager());
    }

    @SuppressLint("CheckResult")
    private void submitCompatibility() {
        // The click stat is sent before validation, so taps with a missing horoscope are still
        // counted; the request stat is sent only once both slots are filled.
        StatUploader.reportOptStat(new StatEvent().withOpCode("horoscope_click_compatibility"));
        if (maleHoroscope == null || femaleHoroscope == null) {
            ToastUtils.show(getString(R.string.hj));
            return;
        }
        StatUploader.reportOptStat(new StatEvent().withOpCode("horoscope_req_compatibility_report"));
        // The male-slot name is always paired with leftGender and the female-slot name with
        // rightGender, whatever sexes the user toggled; the subscription is handed to
        // addDisposable.
        addDisposable(HoroscopeManager.getInstance().fetchCompatibility(
                maleHoroscope.name, femaleHoroscope.name, leftGender, rightGender)
                .subscribe(new Consumer<HoroscopeCompatResult>() {
                    @Override
                    public void accept(HoroscopeCompatResult result) throws Exception {
                        StatUploader.reportOptStat(new StatEvent().withOpCode("horoscope_succ_compatibility"));
                        // A null result ends silently; otherwise it is stamped with the request
                        // inputs, which the result screen reads to draw icons and sex images.
                        if (result != null) {
                            result.setHoroscopeFrom(maleHoroscope.name);
                            result.setHoroscopeTo(femaleHoroscope.name);
                            result.setFromSex(leftGender);
                            result.setToSex(rightGender);
                            openResult(result);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failures only produce a stat carrying the error message; nothing is
                        // shown to the user and the screen stays as it is.
                        StatUploader.reportOptStat(new StatEvent().withOpCode("horoscope_fail_compatibility")
                                .withOpOption(throwable.getMessage()));
                    }
                })
        );
    }

    private void openResult(HoroscopeCompatResult result) {
        HoroscopeMatchingResultActivity.start(this, result);
    }

    private ViewGroup createOverlayLayout() {
        // Adds a transparent full-size LinearLayout on the window's decor view so the flying icon
        // draws above every other view.
        ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
        LinearLayout overlayLayout = new LinearLayout(this);
        overlayLayout.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        overlayLayout.setId(Integer.MAX_VALUE);
        overlayLayout.setBackgroundResource(android.R.color.transparent);
        decorView.addView(overlayLayout);
        return overlayLayout;
    }

    private void animateSelection(int[] location, int index) {
        // Flies a copy of the tapped icon from its grid cell to the current slot, then commits the
        // pick when the flight ends.
        int[] destLocation = new int[2];
        View selectedAvatarView = getSelectedAvatarView();
        selectedAvatarView.getLocationOnScreen(destLocation);
        ImageView image = createAvatarView(horoscopeList.get(index));
        ViewGroup overlayLayout = this.createOverlayLayout();
        overlayLayout.addView(image);
        View imageMove = this.positionAvatar(overlayLayout, image, location);
        // Offset from start to target in screen pixels, e.g. a cell at (100, 800) and a slot at
        // (300, 200) give x = 200 and y = -600, so the icon moves right and up.
        int x = destLocation[0] - location[0];
        int y = destLocation[1] - location[1];

        TranslateAnimation translateAnimX = new TranslateAnimation(0f, x, 0f, 0f);
        translateAnimX.setInterpolator(new LinearInterpolator());
        translateAnimX.setRepeatCount(0);
        translateAnimX.setFillAfter(true);

        TranslateAnimation translateAnimY = new TranslateAnimation(0f, 0f, 0f, y);
        translateAnimY.setInterpolator(new LinearInterpolator());
        translateAnimY.setRepeatCount(0);
        translateAnimX.setFillAfter(true);

        // With shareInterpolator false each child keeps its own linear interpolator; the 400 ms
        // set on the set is pushed to both children, so X and Y finish together and the icon
        // travels in a straight line.
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.setFillAfter(false);
        animationSet.addAnimation(translateAnimY);
        animationSet.addAnimation(translateAnimX);
        animationSet.setDuration(400L);
        imageMove.startAnimation(animationSet);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                image.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hides the copy so the real slot image shows. selectingGender is read only now,
                // so tapping the other slot during the 400 ms flight changes where the pick lands.
                image.setVisibility(View.GONE);
                selectHoroscopeForGender(horoscopeList.get(index), selectingGender);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Stores the pick in the slot selectingGender names without moving the wave; used for the
     * initial pick and for date picks.
     */
    private void selectHoroscope(HoroscopeSelectAdapter.HoroscopeItem horoscope) {
        if ("male".equals(selectingGender)) {
            maleHoroscope = horoscope;
            mImageMale.setImageDrawable(getResources().getDrawable(maleHoroscope.iconRes));
        } else if ("female".equals(selectingGender)) {
            femaleHoroscope = horoscope;
            mImageFemale.setImageDrawable(getResources().getDrawable(femaleHoroscope.iconRes));
        }
    }

    /**
     * After storing, the wave moves to the first empty slot, checking female first, and both waves
     * hide once both slots are filled; e.g. with male preset, a pick for male leaves female null,
     * so the wave jumps to female.
     */
    private void selectHoroscopeForGender(HoroscopeSelectAdapter.HoroscopeItem horoscope, String gender) {
        if ("male".equals(gender)) {
            maleHoroscope = horoscope;
            mImageMale.setImageDrawable(getResources().getDrawable(maleHoroscope.iconRes));
        } else if ("female".equals(gender)) {
            femaleHoroscope = horoscope;
            mImageFemale.setImageDrawable(getResources().getDrawable(femaleHoroscope.iconRes));
        }

        if (femaleHoroscope == null) {
            selectingGender = "female";
            updateWaveAnimation();
        } else if (maleHoroscope == null) {
            selectingGender = "male";
            updateWaveAnimation();
        } else {
            if (maleHoroscope != null && femaleHoroscope != null) {
                hideWaveAnimations();
            }
        }
    }

    /**
     * Places the icon at the cell's screen coordinates as margins inside the overlay, which relies
     * on the overlay's origin matching the screen origin.
     */
    private View positionAvatar(ViewGroup parent, ImageView image, int[] location)
    {
        int x = location[0];
        int y = location[1];
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = x;
        layoutParams.topMargin = y;
        image.setLayoutParams(layoutParams);
        return image;
    }

    /**
     * Shows and plays only the wave over the slot selectingGender names and hides the other; any
     * other value changes nothing.
     */
    private void updateWaveAnimation() {
        if ("male".equals(selectingGender)) {
            mhoroscope1WaveLottie.setVisibility(View.VISIBLE);
            mhoroscope1WaveLottie.play();
            mhoroscope2WaveLottie.setVisibility(View.GONE);
        } else if ("female".equals(selectingGender)) {
            mhoroscope2WaveLottie.setVisibility(View.VISIBLE);
            mhoroscope2WaveLottie.play();
            mhoroscope1WaveLottie.setVisibility(View.GONE);
        }
    }

    private void hideWaveAnimations() {
        mhoroscope1WaveLottie.setVisibility(View.GONE);
        mhoroscope2WaveLottie.setVisibility(View.GONE);
    }

    private ImageView createAvatarView(HoroscopeSelectAdapter.HoroscopeItem horoscope) {
        ImageView ivAvatar = new ImageView(this);
        ivAvatar.setImageResource(horoscope.iconRes);
        return ivAvatar;
    }

    /**
     * Target of the flying icon; any value other than "male" falls back to the female slot.
     */
    private View getSelectedAvatarView() {
        if ("male".equals(selectingGender)) {
            return mImageMale;
        }
        return mImageFemale;
    }

    @Override
    public void onDateSelected(String date) {
        // The first two "-" separated parts must be numbers; they become the two arguments of
        // getHoroscopeKey. A non-numeric part throws NumberFormatException, and fewer than two
        // parts throws ArrayIndexOutOfBoundsException.
        String[] ymd = date.split("-");
        String picked = DateKeyUtils.getHoroscopeKey(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]));
        // The key is matched against item names. With no match nothing changes; a match fills the
        // slot selectingGender names without the flight or a wave update.
        for (HoroscopeSelectAdapter.HoroscopeItem horoscope : horoscopeList) {
            if (picked.equals(horoscope.name)) {
                selectHoroscope(horoscope);
                break;
            }
        }
    }
}
