/*
 * Shows the report for one face-analysis function. The BaseFaceFunction and BaseReportDTO are read
 * from the launching Intent, and the report fragment is hosted in R.id.d1. Save and share both
 * render the fragment's share view into a detached layout and write it as a JPEG under
 * StoragePaths.Paths.reportDir. Save then toasts the result, while share previews the file and
 * shares it. When function.needCover() is true, those actions, and a call 500 ms after startup,
 * open SubscribeActivity instead, with a scene chosen from the function type. Event-bus codes 2
 * and 5 refresh the report and share buttons, and closing finishes at once except for type 2,
 * which asks first through a dialog.
 */
package com.fc.facemaster.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fc.facemaster.FaceMasterApp;
import com.fc.facemaster.R;
import com.fc.facemaster.api.ApiClient;
import com.fc.facemaster.api.bean.BaseReportDTO;
import com.fc.facemaster.api.bean.stat.StatEvent;
import com.fc.facemaster.api.request.FaceRankingSubmitRequest;
import com.fc.facemaster.api.result.DailyFaceReportResult;
import com.fc.facemaster.dialog.AlertDialogFragment;
import com.fc.facemaster.fragment.report.BaseReportFragment;
import com.fc.facemaster.function.DailyFaceFunction;
import com.fc.facemaster.function.base.BaseFaceFunction;
import com.fc.facemaster.rating.RatingManager;
import com.fc.facemaster.module.subscribe.SubscribeManager;
import com.fc.facemaster.stat.StatUploader;
import com.fc.facemaster.storage.StoragePaths;
import com.fc.facemaster.widget.BaseLottieAnimationView;
import com.fc.lib_common.base.BaseActivity;
import com.fc.lib_common.base.BaseFragment;
import com.fc.lib_common.eventbus.EventBusUtils;
import com.fc.lib_common.eventbus.EventMessage;
import com.fc.lib_common.image.ImageLoaderManager;
import com.fc.lib_common.network.response.BaseResult;
import com.fc.lib_common.rx.ResultTransformer;
import com.fc.lib_common.utils.BitmapUtils;
import com.fc.lib_common.utils.ClickFilter;
import com.fc.lib_common.utils.PreferenceHelper;
import com.fc.lib_common.utils.ShareUtils;
import com.fc.lib_common.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReportResultActivity extends BaseActivity {

    @BindView(R.id.fy)
    ViewGroup mHeaderLayout;
    @BindView(R.id.ss)
    TextView mTitleText;
    @BindView(R.id.nv)
    View mRootView;

    @BindView(R.id.bt)
    ImageView mBtnShareIv;
    @BindView(R.id.bv)
    BaseLottieAnimationView mBtnShareLottie;

    @BindView(R.id.bf)
    ViewGroup mBottomLayout;

    @BindView(R.id.n2)
    ViewStub mPreviewVs;
    /**
     * Both stay null until the first share; showPreview inflates mPreviewVs and fills them, and
     * hidePreview depends on the null check to do nothing before that.
     */
    FrameLayout previewLayout;
    ImageView previewImage;

    /**
     * Read once in initViews from the extras "function" and "report"; if either is null there,
     * initViews finishes the activity and returns before the rest of setup uses them.
     */
    protected BaseFaceFunction function;
    protected BaseReportDTO report;

    /**
     * Does nothing when activity or function is null; a null report is still put in the Intent and
     * is caught later by initViews. The show stat is sent after startActivity with the function
     * type as page stat, so type 2 gives page stat "2".
     */
    public static void start(Activity activity, BaseFaceFunction function, BaseReportDTO report) {
        if (activity == null || function == null)
            return;

        Intent intent = new Intent(activity, ReportResultActivity.class);
        intent.putExtra("function", function);
        intent.putExtra("report", report);
        activity.startActivity(intent);

        StatUploader.reportOptStat(new StatEvent()
                .withOpCode("scan_show_report")
                .withPageStat(String.valueOf(function.getType())));
    }

    /**
     * Delivered on the main thread by EventBus; codes 2 and 5 both refresh the report fragment and
     * redo the share button choice, while a null event or any other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgEvent(EventMessage event) {
        if (event == null) return;
        int code = event.getCode();
        if (code == 2 || code == 5) {
            refreshReport();
            updateShareButtons();
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Registered before the extras check, so even an early finish leaves a registration that
        // onDestroy removes.
        EventBusUtils.register(this);

        function = (BaseFaceFunction) getIntent().getSerializableExtra("function");
        report = (BaseReportDTO) getIntent().getSerializableExtra("report");
        if (function == null || report == null) {
            finish();
            return;
        }
        function.markHasUsed();
        mTitleText.setText(function.getTitleResId());

        showReportFragment();

        updateShareButtons();

        // Posted on the title view to run 500 ms later; openSubscribe still returns at once unless
        // onDateSelected() is true and both function and report are set.
        mTitleText.postDelayed(new Runnable() {
            @Override
            public void run() {
                openSubscribe();
            }
        }, 500);
    }

    /**
     * Reuses whatever the R.id.d1 lookup returns and only builds a new fragment from
     * function.getReportFragment(report) when that is null; either way it is then placed on
     * R.id.d1.
     */
    private void showReportFragment() {
        BaseFragment fragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.d1);
        if (fragment == null)
            fragment = function.getReportFragment(report);
        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.d1, fragment);
        transaction.commit();
    }

    /**
     * Casts whatever sits in R.id.d1; createReportImage and refreshReport depend on it, so the
     * fragment placed there by showReportFragment must be a BaseReportFragment.
     */
    private BaseReportFragment getReportFragment() {
        return (BaseReportFragment) getSupportFragmentManager().findFragmentById(R.id.d1);
    }

    @Override
    protected View getStatusBarView() {
        return mHeaderLayout;
    }

    /**
     * Returns before any action when ClickFilter.canTrigger() is false. Each known id runs its
     * action and then reports its own op code with the function type as page stat, for example
     * R.id.bs runs saveReport and sends "scan_click_save". An unknown id leaves stat null, and the
     * isEmpty check skips the upload.
     */
    @OnClick({R.id.hl, R.id.br, R.id.bs, R.id.bu})
    public void onClick(View view) {
        if(!ClickFilter.getInstance().canTrigger()) {
            return;
        }

        String stat = null;
        switch (view.getId()) {
            case R.id.hl:
                handleClose();
                stat = "scan_click_close";
                break;
            case R.id.br:
                rescan();
                stat = "scan_click_rescan";
                break;
            case R.id.bs:
                saveReport();
                stat = "scan_click_save";
                break;
            case R.id.bu:
                shareReport();
                stat = "scan_click_share";
                break;
            default:
                break;
        }
        if (!TextUtils.isEmpty(stat)) {
            StatUploader.reportOptStat(new StatEvent()
                    .withOpCode(stat)
                    .withPageStat(String.valueOf(function.getType())));
        }
    }

    /**
     * Back goes through handleClose instead of super, so it follows the same rules as the close
     * button, including the type 2 dialog.
     */
    @Override
    public void onBackPressed() {
        handleClose();
    }

    /**
     * Exactly one of the two share views is visible: pro users get the Lottie view, everyone else
     * the static image.
     */
    private void updateShareButtons() {
        boolean isVip = SubscribeManager.getInstance().isProUser();
        mBtnShareIv.setVisibility(isVip ? View.GONE : View.VISIBLE);
        mBtnShareLottie.setVisibility(isVip ? View.VISIBLE : View.GONE);
    }

    //Save the report as an image
    private void saveReport() {
        // When onDateSelected() is true no image is made and the subscribe screen opens instead;
        // shareReport keeps the same rule.
        if (onDateSelected()) {
            openSubscribe();
            return;
        }

        // The emitter builds the image and turns a null or empty path into an error, so the
        // success consumer only sees true and shows R.string.h0 with the report directory, while
        // any failure shows R.string.h1.
        addDisposable(Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                String path = createReportImage();
                boolean isSuccess = !TextUtils.isEmpty(path);
                if (isSuccess) {
                    emitter.onNext(true);
                    emitter.onComplete();
                } else {
                    emitter.onError(new Exception("save bitmap error"));
                }
            }
        }).compose(new ResultTransformer()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean)
                    ToastUtils.show(FaceMasterApp.getInstance().getString(R.string.h0, StoragePaths.Paths.reportDir));

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                ToastUtils.show(R.string.h1);
            }
        }));
    }

    //Share the report
    private void shareReport() {
        if (onDateSelected()) {
            openSubscribe();
            return;
        }

        // Unlike saveReport, the path itself is emitted so the consumer can preview that file and
        // pass it to ShareUtils with the function's share text; a failure shows R.string.h2.
        addDisposable(Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                String path = createReportImage();
                boolean isSuccess = !TextUtils.isEmpty(path);
                if (isSuccess) {
                    emitter.onNext(path);
                    emitter.onComplete();
                } else {
                    emitter.onError(new Exception("share bitmap error"));
                }
            }
        }).compose(new ResultTransformer()).subscribe(new Consumer<String>() {
            @Override
            public void accept(final String path) throws Exception {
                showPreview(path);
                ShareUtils.shareImage(ReportResultActivity.this, path, function.getShareText(report));
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                ToastUtils.show(R.string.h2);
            }
        }));
    }

    /**
     * Returns null when the fragment has no share view, and both callers treat that as failure.
     */
    private String createReportImage() {
        String path = null;
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with no parent, so this view exists only to be drawn into a bitmap.
        View view = inflater.inflate(R.layout.e1, null);
        ImageView iv = view.findViewById(R.id.cz);
        TextView tv = view.findViewById(R.id.qq);
        tv.setText(function.getTitleResId());

        View reportContentView = getReportFragment().getContentView();
        if (reportContentView != null) {
            iv.setImageBitmap(BitmapUtils.fromView(reportContentView));
            // UNSPECIFIED specs let the detached view take its content size, and layout at 0,0
            // gives it bounds; without both steps it would have zero size when drawn.
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

            Bitmap bitmap =
                    BitmapUtils.fromView(view, Bitmap.Config.RGB_565);
            // Joined with no separator added, so a reportDir of "dir/" gives
            // "dir/report_<millis>.jpg"; the millisecond time keeps repeated saves apart unless
            // two land in the same millisecond.
            path = StoragePaths.Paths.reportDir + "report_" + System.currentTimeMillis() + ".jpg";
            BitmapUtils.save(bitmap, path, Bitmap.CompressFormat.JPEG);
        }

        return path;
    }

    /**
     * The stub is inflated only on the first call, because previewLayout stays non-null
     * afterwards, and inflating an already inflated ViewStub throws. Tapping the preview image
     * hides it again.
     */
    private void showPreview(final String path) {
        if (previewLayout == null) {
            mPreviewVs.inflate();
            previewLayout = findViewById(R.id.n1);
            previewImage = findViewById(R.id.n0);
            previewImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hidePreview();
                }
            });
        }
        previewLayout.setVisibility(View.VISIBLE);
        ImageLoaderManager.getInstance().
                load(this, path, null, previewImage);
    }

    private void hidePreview() {
        if (previewLayout != null) {
            previewLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aa;
    }

    /**
     * Images are dropped by function kind: a DailyFaceFunction calls clearImages, and every other
     * function calls deleteLocalImages.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
        if (function != null) {
            if (function instanceof DailyFaceFunction) {
                function.clearImages();

            } else {
                function.deleteLocalImages();
            }
        }
    }

    /**
     * Code 100 hides the share preview and code 101 asks RatingManager for a rating prompt; code 1
     * is matched but does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            hidePreview();
        } else if (requestCode == 1) {

        } else if (requestCode == 101) {
            RatingManager.getInstance().promptRating();
        }
    }

    /**
     * Resets the function and starts a new capture tagged "RESULT_RESCAN", then finishes this
     * screen even when function is null.
     */
    private void rescan(){
        if (function != null) {
            function.reset();
            function.startTakePic(this, "RESULT_RESCAN");
        }
        finish();
    }

    /**
     * True only when function is set and function.needCover() returns true; this gates save, share
     * and openSubscribe.
     */
    public boolean onDateSelected() {
        return function != null && function.needCover();
    }

    public void refreshReport() {
        getReportFragment().showUnlocked();
    }

    /**
     * Maps the function type to a subscribe scene, with 2 for any type not listed: type 1 gives 4,
     * type 2 gives 3, type 7 gives 8, and type 13 keeps 13. Returns without opening when the gate
     * is false or function or report is null.
     */
    public void openSubscribe() {
        if (!onDateSelected() || function == null || report == null)
            return;

        // Subscribe scene for the function type
        int scene = 2;
        int type = function.getType();
        switch (type) {
            case 1:
                scene = 4;
                break;
            case 2:
                scene = 3;
                break;
            case 3:
                scene = 5;
                break;
            case 4:
                scene = 7;
                break;
            case 7:
                scene = 8;
                break;
            case 8:
                scene = 9;
                break;
            case 13:
                scene = 13;
                break;
        }
        SubscribeActivity.startForResult(this, scene, report);
    }

    /**
     * Only type 2 asks before closing; every other type goes straight to finishWithEvent.
     */
    private void handleClose() {
        if (function.getType() == 2) {
            String title;
            String message = null;
            // The stored flag picks the dialog text: once it is set, only title R.string.d2 is
            // shown and the message stays null, and before that the title is R.string.d3 with
            // message R.string.d1.
            if (PreferenceHelper.getInstance("common").getBoolean("key_had_uploaded_ranking", false)) {
                title = getString(R.string.d2);
            } else {
                title = getString(R.string.d3);
                message = getString(R.string.d1);
            }

            StatUploader.reportOptStat(new StatEvent().withOpCode("ranking_show_remind_dialog"));

            new AlertDialogFragment.Builder()
                    .setTitle(title)
                    .setMessage(message)
                    .setNegativeText(getString(R.string.d0))
                    .setPositiveText(getString(R.string.cz))
                    .show(getSupportFragmentManager(), new AlertDialogFragment.ButtonListener() {
                        @Override
                        public void onNegative() {
                            StatUploader.reportOptStat(new StatEvent().withOpCode("ranking_click_dialog_deny"));
                            finishWithEvent();
                        }

                        @Override
                        public void onPositive() {
                            StatUploader.reportOptStat(new StatEvent().withOpCode("ranking_click_dialog_agree"));
                            // The ranking is submitted only for a DailyFaceReportResult, using its
                            // S3 image info and beauty score. finish runs right after the request
                            // starts, so the reply, which stores the flag and posts event 6, may
                            // arrive after this screen has closed.
                            if (report != null &&
                                    report instanceof DailyFaceReportResult) {
                                FaceRankingSubmitRequest request =
                                        new FaceRankingSubmitRequest(report.getRequestS3ImageInfo(), ((DailyFaceReportResult) report).faceScore.beautyScore);
                                ApiClient.getFaceService().submitFaceRanking(request)
                                        .subscribeOn(Schedulers.io())
                                        .subscribe(new Consumer<BaseResult>() {
                                            @Override
                                            public void accept(BaseResult baseResult) throws Exception {
                                                PreferenceHelper.getInstance("common").putBoolean("key_had_uploaded_ranking", true);
                                                EventBusUtils.post(new EventMessage(6));
                                            }
                                        });
                                finish();
                            }
                        }
                    });
        } else {
            finishWithEvent();
        }
    }

    /**
     * Posts event code 4 with the function type, then finishes; the close button, back and the
     * type 2 dialog's negative button all end here.
     */
    private void finishWithEvent() {
        EventBusUtils.post(new EventMessage(4, function.getType()));
        finish();
    }

    /**
     * Returns the function read in initViews, or null before that.
     */
    public BaseFaceFunction getFunction() {
        return function;
    }
}
