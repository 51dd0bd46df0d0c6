/*
 * Builds the yearly-plan subscription page for whatever scene the parent view reports. The current
 * scene decides four things: which title texts are read from the report passed in the Activity
 * intent, which downloaded or bundled video plays, which stat event is sent, and how the bottom
 * background is spaced. setupViews fills in the texts and schedules a margin adjustment for
 * after layout. The parent view calls getVideoUri and getVideoView to play the video. The purchase
 * button hands off to the inherited purchase flow.
 */
package com.fc.facemaster.module.subscribe.view;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fc.facemaster.R;
import com.fc.facemaster.api.bean.BaseReportDTO;
import com.fc.facemaster.api.bean.stat.StatEvent;
import com.fc.facemaster.api.result.ExoticReportResult;
import com.fc.facemaster.api.result.OldReportResult;
import com.fc.facemaster.module.subscribe.SubscribeVideoManager;
import com.fc.facemaster.stat.StatUploader;
import com.fc.lib_common.utils.ClickFilter;
import com.fc.lib_common.utils.LogUtil;

import java.io.File;

/**
 * 场景订阅页：年费功能.
 */
public class FuncSubscribeView extends VideoSubscribeView {

    /**
     * Background image below the video; setupViews recomputes its top and bottom margins once
     * the view has been measured.
     */
    @BindView(R.id.hv)
    ImageView mBottomBgView;

    @BindView(R.id.tc)
    VideoView mVideoView;

    @BindView(R.id.ss)
    TextView mTitleText;

    @BindView(R.id.sk)
    TextView mSubtitleText;

    public FuncSubscribeView(Context context) {
        this(context, null);
    }

    public FuncSubscribeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FuncSubscribeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setupViews() {
        // 设置场景决定的文案
        selectedPlan = "subs_year_95.99";
        updateTitleByScene();

        // 调整 bottom 的 bg margin
        post(new Runnable() {
            @Override
            public void run() {
                int childH = getChildAt(0).getHeight();
                int viewH = getHeight();
                LogUtil.log("FaceSubHelper", "childH = " + childH, "viewH = " + viewH);

                // Extra space exists only when the first child is shorter than this view. The
                // leftover is split evenly above and below the background: with viewH 1920, a 1080
                // video and a 400 background, each margin is (1920-1080-400)/2 = 220. The video
                // and background heights are subtracted here, not childH.
                if (childH < viewH) {
                    ViewGroup.MarginLayoutParams bgLayoutParams = (ViewGroup.MarginLayoutParams) mBottomBgView.getLayoutParams();
                    bgLayoutParams.topMargin = bgLayoutParams.bottomMargin = (viewH - mVideoView.getHeight() - mBottomBgView.getHeight()) / 2;
                    mBottomBgView.setLayoutParams(bgLayoutParams);
                }
            }
        });
    }

    /**
     * Picks the title and subtitle for the current scene, reading scene-specific values from the
     * report extra. Every failure is caught and printed, and the layout's default texts stay in
     * place.
     */
    private void updateTitleByScene() {
        String title = null;
        String subTitle = null;
        try {
            // 根据场景获取不同文案参数
            Activity activity = (Activity) getContext();
            // The scene decides which concrete report type this extra must be; a null or
            // mismatched extra fails inside the matching case and is caught the same way.
            BaseReportDTO dto = (BaseReportDTO) activity.getIntent().getSerializableExtra("report");
            int sceneId = getCurrentScene();
            switch (sceneId) {
                case 4: {
                    OldReportResult result = (OldReportResult) dto;
                    // Shows the target old age unless the user picked another age: with current
                    // 25, selected 25 and old 60 the title uses 60; with selected 40 it uses 40.
                    int age = result.mCurSelectedAge == result.mCurrentAge ? result.mOldAge : result.mCurSelectedAge;
                    title = activity.getString(R.string.jm, age);
                    subTitle = activity.getString(R.string.jl);
                    break;
                }
                case 8: {
                    ExoticReportResult result = (ExoticReportResult) dto;
                    title = activity.getString(R.string.j3, result.mExoticName);
                    subTitle = activity.getString(R.string.j2);
                    break;
                }
                case 3: {
                    title = activity.getString(R.string.j1);
                    subTitle = activity.getString(R.string.j0);
                    break;
                }
                case 13: {
                    title = activity.getString(R.string.ja);
                    subTitle = activity.getString(R.string.j_);
                    break;
                }
                case 11: {
                    title = activity.getString(R.string.jf);
                    subTitle = activity.getString(R.string.je);
                    break;
                }
                case 9: {
                    title = activity.getString(R.string.jj);
                    subTitle = activity.getString(R.string.ji);
                    break;
                }
                case 5: {
                    title = activity.getString(R.string.iw);
                    subTitle = activity.getString(R.string.iv);
                    break;
                }
                default:
                    break;
            }

            // Both strings must be present; a scene not listed above leaves them null, so nothing
            // is overwritten.
            if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(subTitle)) {
                mTitleText.setText(title);
                mSubtitleText.setText(subTitle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Uri getVideoUri() {
        int sceneId = getCurrentScene();
        String subPageId = getSubPageId();
        // Bundled fallback for scenes not listed below; those scenes pass a null file name to the
        // lookup.
        int videoRawId = R.raw.g;
        String fileName = null;
        switch (sceneId) {
            case 4:
                fileName = "sub_old_video";
                videoRawId = R.raw.h;
                break;
            case 8:
                fileName = "sub_exotic_video";
                videoRawId = R.raw.c;
                break;
            case 5:
                fileName = "sub_baby_video";
                videoRawId = R.raw.a;
                break;
            case 3:
                fileName = "sub_daily_video";
                videoRawId = R.raw.b;
                break;
            case 11:
                fileName = "sub_horoscope_video";
                videoRawId = R.raw.e;
                break;
            case 9:
                fileName = "sub_love_video";
                videoRawId = R.raw.f;
                break;
            case 13:
                fileName = "sub_gender_video";
                videoRawId = R.raw.d;
                break;
            default:
                break;
        }

        Uri videoUri;
        // A downloaded copy takes precedence; a null or empty path falls back to the bundled
        // resource.
        String path = SubscribeVideoManager.getInstance().findVideoUrl(fileName);
        if (!TextUtils.isEmpty(path)) {
            videoUri = Uri.fromFile(new File(path));

            // Page stat "2" marks playback of the downloaded file and "1" marks the bundled one;
            // the scene id travels as the op option.
            StatEvent event = new StatEvent().withOpCode("sub_play_video")
                    .withOpOption(String.valueOf(sceneId))
                    .withPageStat("2")
                    .withSubPageId(subPageId);
            StatUploader.reportSubStat(event);
            LogUtil.log("FaceSubHelper", "Play local downloaded video.");
        } else {
            // Builds an android.resource URI from the package name and the numeric raw id, which
            // VideoView can open directly.
            videoUri = Uri.parse("android.resource://" + getContext().getPackageName() + "/" + videoRawId);
            StatEvent event = new StatEvent().withOpCode("sub_play_video")
                    .withOpOption(String.valueOf(sceneId))
                    .withPageStat("1")
                    .withSubPageId(subPageId);
            StatUploader.reportSubStat(event);
            LogUtil.log("FaceSubHelper", "Play packed video.");
        }

        return videoUri;
    }

    @Override
    public VideoView getVideoView() {
        return mVideoView;
    }

    @OnClick({R.id.bx})
    public void onClick(View view) {
        if (!ClickFilter.getInstance().canTrigger()) {
            return;
        }

        switch (view.getId()) {
            case R.id.bx:
                purchase();
                break;
            default:
                break;
        }
    }
}
