/*
 * Shows a user's face result in one of seven exotic styles, which the user switches through a
 * horizontal list of style icons. setData must run first: it reads the original request from the
 * report, keeps its image info and style key, and loads the report's image. A later tap either
 * starts the unlock flow, while face function 7 needs a cover, or calls loadAvatar. loadAvatar
 * shows a cached bitmap, or asks the server for the style's image URL and then loads that bitmap.
 * These paths share bitmapCache, loadingRequests and currentKey: a finished load is cached under
 * its key but is shown only while that key is still current.
 */
package com.fc.facemaster.module.exotic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fc.facemaster.R;
import com.fc.facemaster.user.UserInfoManager;
import com.fc.facemaster.activity.ReportResultActivity;
import com.fc.facemaster.api.ApiClient;
import com.fc.facemaster.api.request.ExoticRequest;
import com.fc.facemaster.api.result.ExoticReportResult;
import com.fc.facemaster.api.bean.stat.StatEvent;
import com.fc.facemaster.function.manager.FunctionRegistry;
import com.fc.facemaster.module.subscribe.SubscribeManager;
import com.fc.facemaster.stat.StatUploader;
import com.fc.facemaster.widget.BaseLottieAnimationView;
import com.fc.facemaster.widget.BreatheAnimButton;
import com.fc.facemaster.widget.OnItemClickListener;
import com.fc.lib_common.amazon.S3ImageInfo;
import com.fc.lib_common.rx.ResultTransformer;
import com.fc.lib_common.eventbus.EventBusUtils;
import com.fc.lib_common.eventbus.EventMessage;
import com.fc.lib_common.image.ImageLoaderManager;
import com.fc.lib_common.image.RoundedCornersCropTransformation;
import com.fc.lib_common.utils.LogUtil;
import com.fc.lib_common.utils.ScreenUtils;
import com.fc.lib_common.utils.ToastUtils;
import com.google.gson.Gson;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExoticResultLayout extends ConstraintLayout implements OnItemClickListener<ExoticStyle> {

    /**
     * These pixel sizes are worked out once, when the class loads, from the device's density.
     */
    private static final int INNER_SPACING = ScreenUtils.dp2px(8.0F);
    private static final int START_SPACING = ScreenUtils.dp2px(24.0F);
    private static final int END_SPACING = ScreenUtils.dp2px(24.0F);

    /**
     * Must be set by setData before any style tap, because onItemClick writes the chosen style's
     * title into it.
     */
    private ExoticReportResult reportResult;
    /**
     * Taken from the original request in setData and sent with every style request, so each style
     * is built from the same photo.
     */
    private S3ImageInfo imageInfo;
    /**
     * The bitmap most recently shown in the avatar view; it is put back when a later load of the
     * current style fails.
     */
    private Bitmap lastBitmap;
    private ExoticAdapter adapter;
    private List<ExoticStyle> exoticList;
    /**
     * Soft references let the runtime reclaim cached bitmaps under memory pressure. loadAvatar
     * then finds a cleared reference and requests the style again.
     */
    private Map<String, SoftReference<Bitmap>> bitmapCache = new HashMap<>();
    /**
     * Holds open requests per style key, until the style's image has loaded or failed. A key
     * present here blocks a second request for the same style.
     */
    private Map<String, Disposable> loadingRequests = new HashMap<>();

    @BindView(R.id.hg)
    ImageView mAvatarView;
    @BindView(R.id.si)
    TextView mStyleText;
    @BindView(R.id.hj)
    ImageView mBlurImageView;
    @BindView(R.id.bk)
    BreatheAnimButton mGetReportBtn;
    @BindView(R.id.ih)
    ImageView mLoadingBgView;
    @BindView(R.id.ka)
    BaseLottieAnimationView mLoadingAnimView;
    @BindView(R.id.nx)
    RecyclerView mRecyclerView;

    /**
     * Key of the style the avatar should show. It is set in setData and on each new selection, and
     * it is compared with a finished load's key to decide whether to display that result.
     */
    private String currentKey;
    /**
     * Mirrors the adapter's selected row; both start at 0.
     */
    private int selectedPosition = 0;

    public ExoticResultLayout(Context context) {
        this(context, null);
    }

    public ExoticResultLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExoticResultLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Registers for the event bus at construction; onEventMsg then receives messages on the
        // main thread until the view is detached.
        EventBusUtils.register(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        // Views must be bound before initViews runs, because it uses the recycler view and the
        // text fields.
        initViews();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(EventMessage msg) {
        if (msg == null) {
            return;
        }

        // Only messages with code 2 are handled. They reload the avatar for the selected style,
        // taking it from the cache if the cache still holds it.
        if (msg.getCode() == 2) {
            if (exoticList != null && exoticList.get(selectedPosition) != null) {
                loadAvatar(exoticList.get(selectedPosition));
            }
        }
    }

    @Override
    public void onItemClick(View v, int position, ExoticStyle item) {
        if (item == null) {
            return;
        }

        boolean needCover = FunctionRegistry.getInstance().getFaceFunction(7).needCover();
        // Tapping the style that is already selected leaves the selection as it is; it only opens
        // the unlock flow while the cover is needed.
        if (position == selectedPosition) {
            if (needCover) {
                onUnlockClicked();
            }
        } else {
            // State is updated before any load, so currentKey already names the new style when its
            // image arrives.
            selectedPosition = position;
            currentKey = item.getKey();
            reportResult.mExoticName = item.getTitle();
            mBlurImageView.setImageResource(item.getBlurResId());
            mStyleText.setText(item.getTitle());

            // 点击后先根据需要判断是否需要解锁
            if (needCover) {
                onUnlockClicked();
            } else {
                loadAvatar(item);
            }

            // Redraws the old and the new row so the marker follows the tap.
            adapter.setSelectedPosition(position);
        }
    }

    private void loadAvatar(ExoticStyle exoticStyle) {
        // Clears any spinner left from the previous style before deciding how to show this one.
        hideLoading();
        SoftReference<Bitmap> bitmapReference = bitmapCache.get(exoticStyle.getKey());
        if (bitmapReference != null && bitmapReference.get() != null) {
            LogUtil.d("ExoticResultLayout", exoticStyle.getKey() + " has been loaded. Use it directly.");
            mAvatarView.setImageBitmap(bitmapReference.get());
        } else {
            LogUtil.d("ExoticResultLayout", exoticStyle.getKey() + " has not been loaded. load it now.");

            // The spinner is shown even when a request for this style is already pending.
            // Switching back to a style that is still loading therefore shows the spinner again
            // while the first request keeps running.
            showLoading(exoticStyle.getBlurResId());
            String key = exoticStyle.getKey();
            // Allows one request per style: a key stays here from its request until its image
            // target reports success or failure, so repeated taps don't start duplicate requests.
            if (loadingRequests.containsKey(key)) {
                LogUtil.d("ExoticResultLayout", exoticStyle.getKey() + " is loading. return.");
                return;
            }
            // 执行网络请求
            Disposable disposable = ApiClient.getFaceService()
                    .exoticReport(new ExoticRequest(imageInfo, exoticStyle.getKey()))
                    .compose(new ResultTransformer<>())
                    .subscribe(new Consumer<ExoticReportResult>() {
                        @Override
                        public void accept(ExoticReportResult result) throws Exception {
                            // The server answer carries only an image URL; the key stays in
                            // loadingRequests until the bitmap itself has loaded or failed.
                            loadExoticImage(result.mExoticImgUrl, key);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Removing the key on failure lets a later selection of the same style
                            // try again. The loading view is hidden only when it shows this style.
                            loadingRequests.remove(key);
                            if (key.equals(currentKey)) {
                                hideLoading();
                            }
                            ToastUtils.show(R.string.g1);
                        }
                    });
            ((ReportResultActivity) getContext()).addDisposable(disposable);
            loadingRequests.put(key, disposable);
        }
    }

    private void initViews() {
        // Init list
        exoticList = new ArrayList<>();
        // List order is display order. Position 0 is the starting selection, matching
        // selectedPosition and the adapter.
        exoticList.add(new ExoticStyle("KOREAN", getContext().getString(R.string.cp), R.drawable.l7, R.drawable.ll));
        exoticList.add(new ExoticStyle("BLACK", getContext().getString(R.string.cm), R.drawable.l3, R.drawable.lh));
        exoticList.add(new ExoticStyle("NATIVE_AMERICAN", getContext().getString(R.string.cq), R.drawable.l9, R.drawable.ln));
        exoticList.add(new ExoticStyle("ANCIENT_EGYPTIAN", getContext().getString(R.string.cl), R.drawable.l4, R.drawable.li));
        exoticList.add(new ExoticStyle("INDIAN", getContext().getString(R.string.cn), R.drawable.l6, R.drawable.lk));
        exoticList.add(new ExoticStyle("JAPANESE_GEISHA", getContext().getString(R.string.co), R.drawable.l5, R.drawable.lj));
        exoticList.add(new ExoticStyle("QING_DYNASTY", getContext().getString(R.string.cs), R.drawable.l8, R.drawable.lm));

        adapter = new ExoticAdapter(getContext(), exoticList);
        adapter.setOnItemClickListener(this);

        mRecyclerView.addItemDecoration(new ExoticItemDecoration(INNER_SPACING, START_SPACING, END_SPACING));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);

        // The first title and blur image come from ExoticStyle.DEFAULT, not from the list.
        mStyleText.setText(ExoticStyle.DEFAULT.getTitle());
        mBlurImageView.setImageResource(ExoticStyle.DEFAULT.getBlurResId());
    }

    public void setData(ExoticReportResult reportResult) {
        // A null result is ignored and leaves the layout unchanged.
        if (reportResult == null) {
            return;
        }
        this.reportResult = reportResult;
        // The report carries its original request as JSON; parsing it gives the photo info and the
        // style key the report was made for.
        ExoticRequest request = new Gson().fromJson(this.reportResult.getRequestInfo(), ExoticRequest.class);
        this.imageInfo = request.image;

        // The first image is cached under the report's own style key, so selecting that style
        // later reuses it without a request.
        currentKey = request.exoticName;

        this.reportResult.mExoticName = ExoticStyle.DEFAULT.getTitle();

        showLoading(ExoticStyle.DEFAULT.getBlurResId());
        // Whether the blur cover and the unlock button show depends on face function 7 at this
        // moment.
        updateCoverVisibility();

        // The first image is loaded straight from the report's URL, with no server request, so no
        // entry goes into loadingRequests.
        loadExoticImage(reportResult.mExoticImgUrl, currentKey);
    }

    public void loadExoticImage(String imgUrl, final String imageKey) {
        RequestOptions options = new RequestOptions()
                .transform(new RoundedCornersCropTransformation(0, 0));
        // The target carries the style key, so the arriving bitmap is cached under that key and
        // checked against currentKey.
        ImageLoaderManager.getInstance().loadTarget(getContext(), imgUrl, options, new ExoticImageTarget(imageKey));
    }

    private void updateCoverVisibility() {
        boolean needCover = FunctionRegistry.getInstance().getFaceFunction(7).needCover();
        if (needCover) {
            showUnlockButton();
        } else {
            hideUnlockButton();
        }
    }

    public void hideUnlockButton() {
        // GONE removes the cover and the button from the layout entirely; the loading views are
        // only made invisible.
        mBlurImageView.setVisibility(GONE);
        mGetReportBtn.setVisibility(GONE);
    }

    public void showUnlockButton() {
        mBlurImageView.setVisibility(VISIBLE);
        mGetReportBtn.setVisibility(VISIBLE);
    }

    @OnClick(R.id.bk)
    public void onClick() {
        onUnlockClicked();
        // The tap is also reported as a stat event with page 7.
        StatUploader.reportOptStat(new StatEvent().withOpCode("scan_click_get_report").withPageStat(String.valueOf(7)));
    }

    private void showLoading(int defaultBgResId) {
        mLoadingBgView.setImageResource(defaultBgResId);
        mLoadingBgView.setVisibility(VISIBLE);
        mLoadingAnimView.setVisibility(VISIBLE);
        // Resetting progress restarts the animation from its beginning each time, and it plays at
        // 1.5 times normal speed.
        mLoadingAnimView.setProgress(0.0F);
        mLoadingAnimView.setSpeed(1.5f);
        mLoadingAnimView.playAnimation();
    }

    private void hideLoading() {
        // INVISIBLE keeps the space of the loading views in the layout.
        mLoadingBgView.setVisibility(INVISIBLE);
        mLoadingAnimView.setVisibility(INVISIBLE);
        mLoadingAnimView.cancelAnimation();
    }

    private void onUnlockClicked() {
        // Does nothing unless the host is a ReportResultActivity. VIP users go straight to
        // purchase with code 8; other users go to the subscribe screen.
        if (getContext() instanceof ReportResultActivity) {
            ReportResultActivity activity = (ReportResultActivity) getContext();
            if (UserInfoManager.getInstance().isVip()) {
                SubscribeManager.startPurchase(activity, 8);
            } else {
                activity.openSubscribe();
            }
        }
    }

    /**
     * Receives one style's bitmap and applies it under the key the target was created with.
     */
    class ExoticImageTarget extends SimpleTarget<Bitmap> {

        String imageKey;

        public ExoticImageTarget(String imageKey) {
            this.imageKey = imageKey;
        }

        @Override
        public void onResourceReady(Bitmap resource,
                Transition<? super Bitmap> transition) {
            LogUtil.d("ExoticResultLayout", "Load exotic image success.");
            // The request has finished either way, so removing the key lets a later tap request
            // this style again if the cached bitmap is reclaimed.
            loadingRequests.remove(imageKey);
            bitmapCache.remove(imageKey);
            if (!bitmapCache.containsKey(imageKey)) {
                LogUtil.d("ExoticResultLayout", "Not contain, save it.");
                bitmapCache.put(imageKey, new SoftReference<>(resource));
            } else {
                LogUtil.d("ExoticResultLayout", "Already contain, abandon it.");
            }
            // A bitmap for a style the user has since moved away from is cached but not shown.
            if (imageKey.equals(currentKey)) {
                mAvatarView.setImageBitmap(resource);
                lastBitmap = resource;
                hideLoading();
            }
        }

        @Override
        public void onLoadFailed(Drawable errorDrawable) {
            LogUtil.d("ExoticResultLayout", "Load exotic image fail.");
            loadingRequests.remove(imageKey);
            // Any cache entry for this key is dropped, so the next selection of this style
            // requests it again.
            bitmapCache.remove(imageKey);
            if (imageKey.equals(currentKey)) {
                hideLoading();
                // Puts back the last bitmap that loaded, so the avatar keeps the previous style's
                // image.
                mAvatarView.setImageBitmap(lastBitmap);
            }
        }
    }

}
