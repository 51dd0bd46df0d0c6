/*
 * Abstract base for subscription pages with a video. It starts playback once inflation finishes,
 * going through host.playVideo with the Uri and VideoView from getVideoUri and getVideoView. On
 * purchase it reports the milliseconds elapsed since that start, then hands over to the inherited
 * purchase.
 */
package com.fc.facemaster.module.subscribe.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.BindView;

import com.fc.facemaster.R;
import com.fc.facemaster.api.bean.stat.StatEvent;
import com.fc.facemaster.stat.StatUploader;
import com.fc.lib_common.utils.LogUtil;

/**
 * 带视频播放的订阅页
 */
public abstract class VideoSubscribeView extends BaseSubscribeView {
    @BindView(R.id.hz)
    ImageView mCloseBtn;

    /**
     * Set on every startVideo call, even when playback is skipped; purchase measures from it.
     */
    protected long startTimeMillis;

    public VideoSubscribeView(Context context) {
        super(context);
    }

    public VideoSubscribeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoSubscribeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        startVideo();
    }

    public void startVideo() {
        startTimeMillis = System.currentTimeMillis();
        Uri videoUri = getVideoUri();
        VideoView videoView = getVideoView();
        // Playback is skipped if host, the Uri or the view is null.
        if (null != host && null != videoUri && null != videoView) {
            host.playVideo(videoView, videoUri);
        }
    }

    @Override
    public void purchase() {
        // Example: start at 10,000 ms and purchase at 14,500 ms reports "4500".
        long duration = System.currentTimeMillis() - startTimeMillis;
        LogUtil.log("FaceSubHelper", "Video play duration = " + duration);
        StatUploader.reportSubStat(new StatEvent()
                .withOpCode("sub_play_video_duration").withOpOption(String.valueOf(duration))
                .withSubPageId(getSubPageId()));

        // The stat is reported before the inherited purchase runs.
        super.purchase();
    }
}
