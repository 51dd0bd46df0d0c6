/*
 * Shows a subscription page whose layout and stat page id are chosen from the launch scene and
 * remote config, and runs the purchase for the product the page passes to subscribe. Views in the
 * layout call back through VideoPlayerCallback, and purchase results arrive through
 * PurchaseListener and are handled on the UI thread. A completed purchase marks the user
 * subscribed, posts an event and finishes. Closing or going back sets result code 2, except in
 * scenes 1 and 2, where the close button opens a retain dialog and back is blocked unless sharing
 * is enabled.
 */
package com.fc.facemaster.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fc.facemaster.R;
import com.fc.facemaster.api.bean.BaseReportDTO;
import com.fc.facemaster.api.bean.stat.StatEvent;
import com.fc.facemaster.config.ConfigManager;
import com.fc.facemaster.dialog.LoadingDialogFragment;
import com.fc.facemaster.dialog.SubscribeRetainDialog;
import com.fc.facemaster.module.subscribe.SubscribeManager;
import com.fc.facemaster.module.subscribe.VideoPlayerCallback;
import com.fc.facemaster.module.subscribe.view.SubscribeGuideView;
import com.fc.facemaster.stat.StatUploader;
import com.fc.facemaster.utils.AppsFlyerUtils;
import com.fc.lib_common.base.BaseActivity;
import com.fc.lib_common.eventbus.EventBusUtils;
import com.fc.lib_common.eventbus.EventMessage;
import com.fc.lib_common.utils.DeviceUtils;
import com.fc.lib_common.utils.ToastUtils;
import com.gp.subscribe.SubscribeHelper;
import com.gp.subscribe.billing.purchase.PurchaseInfo;
import com.gp.subscribe.billing.result.PurchaseResult;
import com.gp.subscribe.billing.result.StatusCode;
import com.gp.subscribe.listener.BillingListener;
import com.gp.subscribe.listener.PurchaseListener;

public class SubscribeActivity extends BaseActivity
        implements VideoPlayerCallback, BillingListener, PurchaseListener {

    /**
     * Drives both the layout choice and the stat page id; set from the intent extra, defaulting to
     * 2.
     */
    private int scene;
    private String productId;
    // 用于Stat
    private String pageId;
    private VideoView videoView;
    private SubscribeGuideView guideView;
    private boolean guideShown = false;

    @BindView(R.id.hz)
    View mCloseBtn;

    /**
     * Delegates with a null report; the page is always started for result with request code 1.
     */
    public static void start(Activity activity, int scene) {
        startForResult(activity, scene, null);
    }

    /**
     * 启动支付页。
     * @param activity 产生请求的页面
     * @param scene 支付页中不同场景，不同页面
     * @param statReport {@link BaseReportDTO}
     */
    public static void startForResult(Activity activity, int scene, BaseReportDTO statReport) {
        // A null activity makes this a no-op; the report extra may be null.
        if (activity == null) return;
        Intent intent = new Intent(activity, SubscribeActivity.class);
        intent.putExtra("scene", scene);
        intent.putExtra("report", statReport);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    protected void preInit(Bundle savedInstanceState) {
        super.preInit(savedInstanceState);
        // Scenes missing from the intent fall back to 2, which is a retain scene.
        scene = getIntent().getIntExtra("scene", 2);
    }

    @Override
    protected int getLayoutId() {
        // Besides choosing the layout, this sets pageId and reports sub_show_page. Scenes 3, 4, 5,
        // 8, 9, 11 and 13 share layout c_, scene 14 uses the crown sub page id, and every other
        // scene, including 1 and 2, uses the plan sub page id.
        int layoutId;
        switch (scene){
            case 3:
            case 4:
            case 5:
            case 8:
            case 9:
            case 11:
            case 13: {
                pageId = scene + "01";
                layoutId = R.layout.c_;
                break;
            }
            case 14: {
                int subId = ConfigManager.getInstance().getCrownSubPageId();
                pageId = scene + "0" + subId;
                layoutId = getSpecialLayout(subId);
                break;
            }
            default: {
                int subId = ConfigManager.getInstance().getSubPageId();
                pageId = "10" + subId;
                layoutId = getPlanLayout(subId);
                break;
            }
        }
        StatUploader.reportSubStat(new StatEvent()
                .withOpCode("sub_show_page")
                .withPageStat(String.valueOf(scene))
                .withSubPageId(pageId));
        return layoutId;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the looping video when returning to the page, once playVideo has stored a view.
        if (videoView != null){
            videoView.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the billing helper that subscribe initialises.
        SubscribeHelper.release();
    }

    @Override
    public void onBackPressed() {
        // The guide view is removed first. In scenes 1 and 2, back is swallowed unless config
        // enables sharing; otherwise result 2 is set before finishing and the back stat is sent
        // after.
        hideGuideView();
        // 挽留页面
        if (isRetainScene() && !ConfigManager.getInstance().isShareEnabled()) return;
        setResult(2);
        super.onBackPressed();
        StatUploader.reportSubStat(new StatEvent()
                .withOpCode("sub_click_back")
                .withPageStat(String.valueOf(scene))
                .withSubPageId(pageId));
    }

    @Override
    protected View getStatusBarView() {
        return mCloseBtn;
    }

    @Override
    public void subscribe(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        if(DeviceUtils.isNetworkAvailable(this)){
            showGuideView();
            this.productId = id;
            SubscribeHelper.init(this);
            LoadingDialogFragment.show(getSupportFragmentManager());
            SubscribeHelper.purchase(this, id, null, this);
            StatUploader.reportSubStat(new StatEvent()
                    .withOpCode("sub_click_pay")
                    .withPageStat(String.valueOf(scene))
                    .withOpOption(productId)
                    .withSubPageId(pageId));
        } else {
            ToastUtils.show(getString(R.string.g1));
        }
    }

    @Override
    public void playVideo(VideoView videoView, Uri path) {
        if (videoView == null || path == null) {
            return;
        }
        this.videoView = videoView;
        this.videoView.setVideoURI(path);
        this.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.setLooping(true);
            }
        });
        this.videoView.start();
        releaseVideo();
    }

    @Override
    public void openUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        WebViewActivity.start(this, url);
    }

    @Override
    public int getScene() {
        return scene;
    }

    @Override
    public String getSubPageId() {
        return pageId;
    }

    @Override
    public void onPurchaseResult(final PurchaseResult paymentResult) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (paymentResult.getStatusCode() == StatusCode.OK) {
                    PurchaseInfo iab = paymentResult.getPurchase();
                    if (iab != null) {
                        // A purchase that is not in the purchased state only shows a toast, yet
                        // still reaches the sub_succ_pay stat and AppsFlyer tracking below.
                        if (iab.isPurchased()) {
                            SubscribeManager.getInstance().setSubscribed(true);
                            EventBusUtils.post(new EventMessage(2));
                            finish();
                        } else {
                            ToastUtils.show(R.string.j4);
                        }

                        // Stat purchase
                        com.google.gson.JsonObject map = new com.google.gson.JsonObject();
                        map.addProperty("pcs", iab.getPurchaseState());
                        StatUploader.reportSubStat(new StatEvent()
                                .withOpCode("sub_succ_pay")
                                .withPageStat(String.valueOf(scene))
                                .withTags(map)
                                .withSubPageId(pageId));

                        // This local productId comes from the purchase itself and shadows the
                        // field; SubscribeManager parses a price from it for AppsFlyer.
                        String productId = iab.getProductId();
                        AppsFlyerUtils.trackPurchase(SubscribeManager.parsePriceValue(productId), productId);
                    } else {
                        ToastUtils.show(R.string.j4);
                    }
                }else {
                    ToastUtils.show(R.string.j4);

                    // A missing status code is reported as -999.
                    int status = paymentResult.getStatusCode() != null ? paymentResult.getStatusCode().getCode() : -999;
                    StatUploader.reportSubStat(new StatEvent()
                            .withOpCode("sub_fail_pay")
                            .withPageStat(String.valueOf(scene))
                            .withOpOption(String.valueOf(status))
                            .withSubPageId(pageId));
                }
                // Every outcome ends here by removing the guide view and dismissing the loading
                // dialog.
                hideGuideView();
                LoadingDialogFragment.dismiss(getSupportFragmentManager());
            }
        });
    }

    @Override
    public void hideLoading() {
        LoadingDialogFragment.dismiss(getSupportFragmentManager());
    }

    @OnClick(R.id.hz)
    public void onClick() {
        if (isRetainScene()) {
            SubscribeRetainDialog.show(getSupportFragmentManager());
        } else {
            closeWithCancel();
        }
        StatUploader.reportSubStat(new StatEvent()
                .withOpCode("sub_click_close")
                .withPageStat(String.valueOf(scene))
                .withSubPageId(pageId));
    }

    /**
     * Sets result code 2, the same code back press uses, then finishes.
     */
    public void closeWithCancel() {
        setResult(2);
        finish();
    }

    /**
     * Scenes 1 and 2 are the retain scenes checked by back press and the close button.
     */
    private boolean isRetainScene() {
        return 2 == scene ||
                1 == scene;
    }

    /**
     * Crown sub id 2 uses layout cc; any other value uses cb.
     */
    private int getSpecialLayout(int subId) {
        switch (subId) {
            case 2: {
                return R.layout.cc;
            }
            default: {
                return R.layout.cb;
            }
        }
    }

    /**
     * Plan sub ids 3, 5 and 6 have their own layouts; any other value, including 0 or a negative
     * one, uses cd.
     */
    private int getPlanLayout(int subId) {
        int layoutId;
        switch (subId) {
            case 3:
                layoutId = R.layout.cg;
                break;
            case 5:
                layoutId = R.layout.cf;
                break;
            case 6:
                layoutId = R.layout.ce;
                break;
            default:
                layoutId = R.layout.cd;
                break;
        }
        return layoutId;
    }

    private void releaseVideo() {
        if (videoView != null) {
        }
    }

    /**
     * Only the field changes; the layout and pageId already chosen are not recomputed.
     */
    public void setScene(final int scene) {
        this.scene = scene;
    }

    private void showGuideView() {
        // Returns unless guideShown is true; otherwise the guide layout is added full screen over
        // the content and its countdown starts.
        if(!guideShown){
            return;
        }
        guideView = (SubscribeGuideView) LayoutInflater.
                from(this).inflate(R.layout.ca, null);
        addContentView(guideView,new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        guideView.startCountdown();
    }

    private void hideGuideView() {
        // The field is cleared after removal, so a second call does nothing.
        if(guideView != null){
            ViewParent parent = guideView.getParent();
            ((ViewGroup)parent).removeView(guideView);
            guideView = null;
        }
    }
}
