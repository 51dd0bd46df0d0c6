/*
 * Hosts the app's main screen: a four-page ViewPager tied to a TabLayout with custom tab views, a
 * background image that scales and cross-fades as pages scroll, and buttons for settings and
 * subscription. Setup happens in initViews, which registers for event bus messages (unregistered
 * in onDestroy) and starts a ranking fetch whose result can become a badge on the third tab. On
 * its first start, onStart handles a launch intent and otherwise may open the subscription screen
 * and a rating dialog. Event bus codes later trigger the rating dialog, a tab switch, a function
 * recommendation dialog or a refresh of the king icon.
 */
package com.fc.facemaster.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fc.facemaster.FaceMasterApp;
import com.fc.facemaster.R;
import com.fc.facemaster.api.bean.FaceRankingInfo;
import com.fc.facemaster.api.bean.stat.StatEvent;
import com.fc.facemaster.api.result.FaceRankingResult;
import com.fc.facemaster.config.ConfigManager;
import com.fc.facemaster.rating.RatingManager;
import com.fc.facemaster.user.UserInfoManager;
import com.fc.facemaster.dialog.FuncRecommendDialogFragment;
import com.fc.facemaster.dialog.ScoreRatingDialogFragment;
import com.fc.facemaster.fragment.main.MainDailyFaceFragment;
import com.fc.facemaster.fragment.main.MainHomeFragment;
import com.fc.facemaster.fragment.main.MainHoroscopeFragment;
import com.fc.facemaster.fragment.main.MainRankingFragment;
import com.fc.facemaster.fragment.main.MainTabPage;
import com.fc.facemaster.function.base.BaseFaceFunction;
import com.fc.facemaster.function.manager.FunctionRegistry;
import com.fc.facemaster.module.ranking.FaceRankingManager;
import com.fc.facemaster.module.subscribe.SubscribeManager;
import com.fc.facemaster.stat.StatUploader;
import com.fc.facemaster.widget.BaseLottieAnimationView;
import com.fc.lib_common.base.BaseActivity;
import com.fc.lib_common.base.BaseFragment;
import com.fc.lib_common.eventbus.EventBusUtils;
import com.fc.lib_common.eventbus.EventMessage;
import com.fc.lib_common.utils.ClickFilter;
import com.fc.lib_common.utils.DateUtils;
import com.fc.lib_common.utils.ImageLoader;
import com.fc.lib_common.utils.LogUtil;
import com.fc.lib_common.utils.PreferenceHelper;
import com.fc.lib_common.utils.ToastUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {

  /**
   * Resources for one tab: its label text and the icon to show when selected or not. It is stored
   * as the tab view's tag so updateTabView can restyle the tab.
   */
  class TabInfo{
    int labelRes;
    int selectedIconRes;
    int unselectedIconRes;

    public TabInfo(int labelRes, int selectedIconRes, int unselectedIconRes) {
      this.labelRes = labelRes;
      this.selectedIconRes = selectedIconRes;
      this.unselectedIconRes = unselectedIconRes;
    }
  }

  /**
   * Pairs a page fragment with its tab resources; list order is the page and tab order.
   */
  class PagerEntry{
    BaseFragment fragment;
    TabInfo tabInfo;

    public PagerEntry(BaseFragment fragment, TabInfo tabInfo) {
      this.fragment = fragment;
      this.tabInfo = tabInfo;
    }
  }

  /**
   * Serves fragments from a fixed list built up front, so getItem returns the same instance each
   * time instead of creating a new one.
   */
  class TabPagerAdapter extends FragmentPagerAdapter {

    private List<PagerEntry> entries;

    public TabPagerAdapter(FragmentManager fragmentManager, List<PagerEntry> entries) {
      super(fragmentManager);
      this.entries = entries;
    }

    @Override public Fragment getItem(int position) {
      return entries.get(position).fragment;
    }

    @Override public int getCount() {
      // A null list yields no pages rather than a crash.
      return entries == null ? 0 : entries.size();
    }

    /**
     * Inflates one custom tab view. Position 0 is styled as selected because the selection
     * listener is added only after these views exist, so the first tab's initial look must come
     * from here.
     */
    public View getTabView(Context context, int position) {
      View v = LayoutInflater.from(context).inflate(R.layout.ci, null);
      ImageView icon = v.findViewById(R.id.gi);
      TextView nameTv = v.findViewById(R.id.qs);
      TabInfo tabInfo = entries.get(position).tabInfo;
      nameTv.setText(tabInfo.labelRes);
      nameTv.setTextColor(ContextCompat.getColor(MainActivity.this, position == 0 ? R.color.a3 : R.color.bn));
      icon.setImageResource(position == 0 ? tabInfo.selectedIconRes : tabInfo.unselectedIconRes);
      // The tag carries the TabInfo so updateTabView can swap icons without knowing the position.
      v.setTag(tabInfo);
      return v;
    }
  }

  @BindView(R.id.b8) ImageView mBgIv;
  @BindView(R.id.b5) ViewGroup mBg2Lay;
  @BindView(R.id.ov) ImageView mSettingIv;
  @BindView(R.id.d0) ViewGroup mContentLay;
  @BindView(R.id.l0) ViewPager mMainVp;
  @BindView(R.id.kz) TabLayout mMainTabLay;
  @BindView(R.id.j2) BaseLottieAnimationView mKingLottie;

  private TabPagerAdapter pagerAdapter;
  /**
   * Time of the last back press that showed the exit toast. It starts at 0, so the first press
   * only ever warns.
   */
  private long lastBackPressTime;
  /**
   * Limits the onStart prompts to the first start of this instance.
   */
  private boolean firstStart = true;
  /**
   * Extra scale added to the background when scrolled one page. It is 0 until measured after
   * layout, and the scroll listener does nothing while it is 0.
   */
  private float bgScale;

  @Override protected int getLayoutId() {
    return R.layout.a_;
  }

  @Override protected void initViews(Bundle savedInstanceState) {
    super.initViews(savedInstanceState);

    ImageLoader.loadIcon(this, mSettingIv);

    // Reset here and set true only in onBackPressed's exit path, so the flag tells whether the
    // user left through this screen.
    FaceMasterApp.getApp().exitedFromMain = false;
    // Pairs with the unregister in onDestroy; onMsgEvent receives messages only while registered.
    EventBusUtils.register(this);

    reportHomeShow();
    SubscribeManager.getInstance().setSubscribeListener(null);

    setupTabs();
    setupBackground();
    loadRanking();

    // Sets the king icon's initial state; codes 2 and 9 refresh it later.
    updateKingVisibility();
  }

  @Override protected void onDestroy() {
    super.onDestroy();

    EventBusUtils.unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMsgEvent(EventMessage msgEvent) {

    if (msgEvent==null){
      return;
    }

    switch (msgEvent.getCode()) {
      // Code 6 may show the rating dialog, then switches to the third tab (index 2).
      case 6:
        showRatingIfNeeded();
        selectTab(2);
        break;
      case 2:
        updateKingVisibility();
        break;
      case 4:
      case 8:
          // code 8 skips the rating prompt and always shows the recommendation
          if (msgEvent.getCode() != 4 || !showRatingIfNeeded()) {

              // getData must hold an Integer for this unboxing cast to succeed. With code 4 the
              // recommendation appears only if the rating dialog was not shown, and at most once
              // per day, since forceShow stays false.
              int finishedFunctionCount = (int) msgEvent.getData();

              boolean forceShow = false;
              String scene = null;
              if (msgEvent.getCode() == 8) {
                forceShow = true;
                // Code 8 passes a scene string to the dialog and bypasses the once-per-day check.
                scene = getString(R.string.el);
              }
              showRecommendDialog(scene, forceShow, finishedFunctionCount);
          }
        break;
      case 9:
        updateKingVisibility();
        break;
      default:
        break;
    }
  }

  @Override protected void onStart() {
    super.onStart();

    // onStart runs on every return to the activity; this flag confines the prompts below to the
    // first run.
    if (!firstStart) {
      return;
    }


    firstStart = false;

    // A launch intent that starts a camera function takes priority, and neither the subscription
    // screen nor the rating prompt is shown then.
    if (handleLaunchIntent(getIntent())) {
      return;
    }

    showSubscribeIfNeeded();

    // May show the rating dialog even right after the subscription screen was started; the two
    // calls do not check each other.
    showRatingIfNeeded();
  }

  @Override protected void onPause() {
    super.onPause();

    // Pending likes are sent whenever the screen leaves the foreground.
    FaceRankingManager.getInstance().flushPendingLikes();
  }

  @Override protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);

    // Intents delivered to an existing instance get the same launch handling, but the result is
    // ignored because no prompts follow here.
    handleLaunchIntent(intent);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Request code 101 prompts for a rating on return, whatever the resultCode is.
    if (requestCode == 101) {
      RatingManager.getInstance().promptRating();
    }
  }

  @OnClick({ R.id.ov, R.id.j2 }) public void onClick(View view) {
    // The shared ClickFilter throttle drops any click it rejects.
    if (!ClickFilter.getInstance().canTrigger()) {
      return;
    }

    switch (view.getId()) {
      case R.id.ov:
        openSettings();
        break;
      case R.id.j2:
        openSubscribe();
        break;
      default:
        break;
    }
  }

  private void openSettings() {
    SettingsActivity.start(this);
    StatUploader.reportOptStat(new StatEvent().withOpCode("settings_click"));
  }

  private void openSubscribe() {
    SubscribeActivity.start(this, 14);
    StatUploader.reportOptStat(new StatEvent().withOpCode("home_click_king"));
  }

  @Override public void onBackPressed() {
    long now = System.currentTimeMillis();
    // Two presses within 2000 ms exit. A first press at 10000 ms stores that time and shows the
    // toast; a second press at 11500 ms finishes the activity. A second press at 12500 ms would
    // only toast again and restart the window.
    if (now - lastBackPressTime < 2000) {

      FaceMasterApp.getApp().exitedFromMain = true;
      finish();
    } else {
      ToastUtils.show(R.string.gg);
      lastBackPressTime = now;
    }
  }

  private void loadRanking() {
    // The subscription goes through addDisposable. A null result leaves both the cache and the
    // badge untouched.
    addDisposable(FaceRankingManager.getInstance()
      .fetchFaceRanking()
      .subscribe(new Consumer<FaceRankingResult>() {
        @Override public void accept(FaceRankingResult result) throws Exception {
          if (result != null) {
            FaceRankingManager.getInstance().setCachedResult(result);
            updateRankingBadge(result.userRanking);
          }
        }
      }));
  }

  /**
   * Shows an arrow badge on the ranking tab when the manager's user ranking differs from the
   * fetched one. Equal ranks, a null info or a rank of 0 or less show nothing.
   */
  public void updateRankingBadge(FaceRankingInfo rankingInfo) {
    if (rankingInfo == null) {
      return;
    }

    int rank = FaceRankingManager.getInstance().getUserRanking();
    if (rank <= 0) {
      return;
    }

    int icon = 0;
    // Example: rank 5 against a fetched ranking of 8 picks the first icon, and 8 against 5 picks
    // the second. The badge text is always the fetched ranking.
    if (rank < rankingInfo.ranking) {
      icon = R.drawable.go;
    } else if (rank > rankingInfo.ranking) {
      icon = R.drawable.gw;
    }

    if (0 != icon) {
      updateTabBadge(2, icon, rankingInfo.ranking);
    }
  }

  private void setupTabs() {
    List<PagerEntry> entries = new ArrayList<>();
    entries.add(new PagerEntry(new MainHomeFragment(), new TabInfo(R.string.fw, R.drawable.g6, R.drawable.g8)));
    entries.add(new PagerEntry(new MainDailyFaceFragment(), new TabInfo(R.string.fv, R.drawable.g3, R.drawable.g4)));
    entries.add(new PagerEntry(new MainRankingFragment(), new TabInfo(R.string.fy, R.drawable.gt, R.drawable.gu)));
    entries.add(new PagerEntry(new MainHoroscopeFragment(), new TabInfo(R.string.fx, R.drawable.i4, R.drawable.i5)));
    pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), entries);
    mMainVp.setAdapter(pagerAdapter);
    // A limit of size minus one, here 3, keeps all four pages alive off screen.
    mMainVp.setOffscreenPageLimit(entries.size() - 1);
    mMainTabLay.setupWithViewPager(mMainVp);
    // Custom views are set after setupWithViewPager because that call builds the tabs from the
    // adapter.
    for (int i = 0, size = entries.size(); i < size; ++i) {
      mMainTabLay.getTabAt(i).setCustomView(pagerAdapter.getTabView(this, i));
    }
    mMainTabLay.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override public void onTabSelected(TabLayout.Tab tab) {
        updateTabView(tab, true);
      }

      @Override public void onTabUnselected(TabLayout.Tab tab) {
        updateTabView(tab, false);
      }

      // Tapping the current tab again asks its page to reset if the page implements MainTabPage.
      @Override public void onTabReselected(TabLayout.Tab tab) {
        int pos = tab.getPosition();
        Fragment f = pagerAdapter.getItem(pos);
        if (f instanceof MainTabPage) {
          ((MainTabPage) f).resetTab();
        }
      }
    });
  }

  private void selectTab(int position) {
    // Skips the current tab, because select on it would count as a reselect and reset the page,
    // and skips out-of-range positions.
    if (position != mMainTabLay.getSelectedTabPosition() && position < mMainTabLay.getTabCount()) {
      mMainTabLay.getTabAt(position).select();
    }
  }

  private void setupBackground() {
    // View sizes are known only after layout, so the scale and pivots are computed in a posted
    // runnable.
    mBgIv.post(new Runnable() {
      @Override public void run() {
        View v = mBgIv.getRootView();
        // This is the scale needed to stretch the image over the rest of the root view, plus 25%.
        // For example, a root of 2000 px and an image of 800 px give (1200 / 800) * 1.25 = 1.875.
        bgScale = (float) (v.getHeight() - mBgIv.getHeight()) / mBgIv.getHeight() * 1.25F;
        mBgIv.setPivotX(mBgIv.getWidth() / 2.0F);
        // A pivot at top centre makes scaling grow the image downward and sideways.
        mBgIv.setPivotY(0.0F);
      }
    });

    mMainVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (bgScale <= 0.0F) {
          return;
        }

        // The offset is the scroll position in pages, capped at 1. The image grows from 1 to 1 +
        // bgScale between pages 0 and 1 and stays at full size on later pages.
        float offset = position + positionOffset;
        if (offset > 1.0F) {
          offset = 1.0F;
        }
        float s = 1.0F + bgScale * offset;
        mBgIv.setScaleX(s);
        mBgIv.setScaleY(s);
        // while scrolling from page 2 the second background fades in with the offset
        if (position != 2) {
          // Page 3 at rest keeps the second background fully shown; any other page hides it.
          if ((position == 3) && (positionOffset == 0.0F)) {
            positionOffset = 1.0F;
          } else {
            positionOffset = 0.0F;
          }
        }
        if (positionOffset <= 0.0F) {
          mBg2Lay.setVisibility(View.GONE);
        } else {
          mBg2Lay.setVisibility(View.VISIBLE);
          mBg2Lay.setAlpha(positionOffset);
        }
      }

      @Override public void onPageSelected(int position) {
      }

      @Override public void onPageScrollStateChanged(int state) {
      }
    });
  }

  private void updateTabBadge(int tabPosition, int iconResId, int ranking) {
    // Out-of-range positions are ignored.
    if (tabPosition < mMainTabLay.getTabCount()) {
      View view = mMainTabLay.getTabAt(tabPosition).getCustomView();
      View badge = view.findViewById(R.id.ar);
      TextView badgeTv = view.findViewById(R.id.as);
      ImageView icon = view.findViewById(R.id.aq);
      badge.setVisibility(View.VISIBLE);
      // The badge stays visible until updateTabView hides it when the tab is selected.
      badgeTv.setText(String.valueOf(ranking));
      icon.setImageResource(iconResId);
    }
  }

  private void updateTabView(TabLayout.Tab tab, boolean selected) {
    View v = tab.getCustomView();
    ImageView icon = v.findViewById(R.id.gi);
    TextView nameTv = v.findViewById(R.id.qs);
    TabInfo tabInfo = (TabInfo) v.getTag();
    if (selected) {
      // Selecting the tab hides its badge; unselecting does not bring it back.
      v.findViewById(R.id.ar).setVisibility(View.GONE);
    }
    icon.setImageResource(selected ? tabInfo.selectedIconRes : tabInfo.unselectedIconRes);
    nameTv.setTextColor(ContextCompat.getColor(this, selected ? R.color.a3 : R.color.bn));
  }

  private boolean handleLaunchIntent(Intent intent) {

    // Only the CameraActivity path is handled; other or empty paths return false.
    String path = intent.getStringExtra("firebase_intent_path");
    if (!TextUtils.isEmpty(path)) {
      switch (path) {
        case "CameraActivity":
          String extra = intent.getStringExtra("firebase_function_type");
          int functionType = 0;
          try {
            // A missing or non-numeric function type throws here and leaves 0, which skips the
            // launch.
            functionType = Integer.parseInt(extra);
          } catch (NumberFormatException e) {
            e.printStackTrace();
          }
          if (functionType > 0) {
            BaseFaceFunction function =
              FunctionRegistry.getInstance().getFaceFunction(functionType);
            if (function != null) {
              // Returns true only when a registered function actually starts taking a picture.
              function.startTakePic(this, "HOME");
              return true;
            }
          }
          break;
      }
    }

    return false;
  }

  private void showSubscribeIfNeeded() {
    // Nothing is shown when sharing is enabled or the user is already pro.
    if (ConfigManager.getInstance().isShareEnabled() ||
      SubscribeManager.getInstance().isProUser()) {
      return;
    }

    PreferenceHelper helper = PreferenceHelper.getInstance("common");
    boolean shouldShowSubscribeFirst =
      helper.getBoolean("key_sub_first_show", true);
    LogUtil.debug("FaceSubHelper", "isFirstShow = " + shouldShowSubscribeFirst);
    // Passes mode 1 on the very first show and 2 afterwards; the flag is cleared only after that
    // first start.
    SubscribeActivity.start(this, shouldShowSubscribeFirst ? 1 : 2);
    if (shouldShowSubscribeFirst) {
      helper.putBoolean("key_sub_first_show", false);
    }
  }

  private void reportHomeShow() {
    PreferenceHelper helper = PreferenceHelper.getInstance("common");
    // Reports a first-show or a repeat event. The flag flips after the first report, so only one
    // first-show event is sent for the stored preferences.
    boolean first = helper.getBoolean("key_home_first_show", true);
    String eventCode = first ? "scene_show_home_first" : "scene_show_home_not_first";
    StatUploader.reportOptStat(new StatEvent().withOpCode(eventCode));
    if (first) {
      helper.putBoolean("key_home_first_show", false);
    }
  }

  private boolean showRecommendDialog(String source, boolean forceShow, int finishedFunctionCount) {
    // Dates as yyyyMMdd digits compare correctly as numbers, so a saved stamp equal to today means
    // the dialog already ran today. An empty stamp becomes 0 and always passes.
    String curTime = DateUtils.format("yyyyMMdd");

    PreferenceHelper helper = PreferenceHelper.getInstance("common");
    String savedTime =
      helper.getString("key_today_first_finish_function");
    if (TextUtils.isEmpty(savedTime)) {
      savedTime = "0";
    }
    LogUtil.debug(simpleName, "curTime = " + curTime, "savedTime = " + savedTime);

    if (!forceShow && Long.valueOf(curTime) <= Long.valueOf(savedTime)) {
      return false;
    }

    // Today is stored before the list check, so a null list still uses up the day's show.
    helper.putString("key_today_first_finish_function", curTime);

    ArrayList<Integer> recommendList =
      FunctionRegistry.getInstance().pickUnusedTypes();
    if (recommendList == null){
      return false;
    }

    LogUtil.debug(simpleName, "recommendList = " + recommendList.toString());
    FuncRecommendDialogFragment.show(getSupportFragmentManager(), recommendList, source);

    StatUploader.reportOptStat(new StatEvent().withOpCode("funcRecommend_show_page")
      .withOpOption(String.valueOf(finishedFunctionCount)));

    return true;
  }

  private boolean showRatingIfNeeded() {
    // Returns true only when the dialog is shown; the case 4 handler relies on this to skip the
    // recommendation.
    if (!ConfigManager.getInstance().isShareEnabled()) {
      return false;
    }

    if (PreferenceHelper.getInstance("common")
      .getBoolean("key_had_rating_score_good", false)) {
      return false;
    }

    ScoreRatingDialogFragment.showDialog(getSupportFragmentManager(), "home");

    return true;
  }

  private void updateKingVisibility() {
    // Visible only for a VIP who is not pro; INVISIBLE keeps the icon's layout space.
    mKingLottie.setVisibility(
      UserInfoManager.getInstance().isVip() && !SubscribeManager.getInstance().isProUser() ? View.VISIBLE
        : View.INVISIBLE);
  }
}
