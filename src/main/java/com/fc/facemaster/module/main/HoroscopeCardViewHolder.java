/*
 * Shows a horoscope card in a RecyclerView, where a looping Lottie animation decides which
 * horoscope the card shows. Each animation tick is turned into a segment index from 0 to 12, and
 * only a change of index is reported through CardListener.onFrameChanged, so the owner can call
 * bindHoroscope with it. When the animation view's window hides, the current progress is saved and
 * sent to onProgressChanged. When the window shows again, that progress is restored and the
 * animation replayed. Theme 2 adds a background image, swaps backgrounds and adds padding.
 */
package com.fc.facemaster.module.main;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fc.facemaster.R;
import com.fc.facemaster.api.bean.Horoscope;
import com.fc.facemaster.module.horoscope.HoroscopeManager;
import com.fc.facemaster.widget.BaseLottieAnimationView;
import com.fc.facemaster.widget.ScoreRatingBar;
import com.fc.lib_common.utils.ScreenUtils;

public class HoroscopeCardViewHolder extends RecyclerView.ViewHolder {

    /**
     * Callbacks to the card's owner: progress saved when the window hides, and each new animation
     * segment index.
     */
    public interface CardListener {
        void onProgressChanged(float progress);

        void onFrameChanged(int frame);
    }

    @BindView(R.id.b9)
    ViewGroup bgLay;

    @BindView(R.id.b8)
    ImageView bgIv;

    @BindView(R.id.qs)
    TextView titleTv;

    @BindView(R.id.ob)
    TextView scoreTitleTv;

    @BindView(R.id.desc)
    TextView descTv;

    @BindView(R.id.oa)
    ScoreRatingBar scoreSrb;

    @BindView(R.id.bm)
    ViewGroup btnLay;

    @BindView(R.id.gv)
    BaseLottieAnimationView imgLottie;

    /**
     * Last saved animation progress; -1 means none, which both the visibility listener and refresh
     * check.
     */
    private float progress = -1.0f;

    /**
     * Segment index last reported; -1 until the first update, so the first tick always reports.
     */
    private int lastFrame = -1;

    private CardListener listener;

    /**
     * A negative progress starts the animation from its default position; listener may be null, as
     * every callback checks.
     */
    public HoroscopeCardViewHolder(Context context, int theme, ViewGroup parent, float progress, CardListener listener) {
        super(LayoutInflater.from(context).inflate(R.layout.d6, parent, false));
        this.listener = listener;
        ButterKnife.bind(this, itemView);
        // Any theme other than 2 keeps the layout's default look.
        if (theme == 2) {
            btnLay.setBackgroundResource(R.drawable.ah);
            bgIv.setVisibility(View.VISIBLE);
            bgLay.setBackgroundResource(R.drawable.m7);
            bgLay.setPadding(ScreenUtils.dp2px(10.0f), 0, ScreenUtils.dp2px(10.0f), ScreenUtils.dp2px(14.0f));
        }
        if (progress >= 0f) {
            this.progress = progress;
            imgLottie.setProgress(progress);
        }
        imgLottie.playAnimation();
        imgLottie.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // With no animated value this falls back to 0, so segment 0 is reported.
                float value = animation != null && animation.getAnimatedValue() != null ?
                        (float) animation.getAnimatedValue() : 0.0f;
                // The animation is split into twelve equal segments, one per horoscope index
                float progress = value / (1.0f / 12);
                // Truncation picks the segment, e.g. value 0.45 gives 5.4 and frame 5; value 1.0
                // gives 12.
                int frame = (int) progress;
                // Reporting only on change calls the listener once per segment, not on every tick.
                if (lastFrame != frame) {
                    lastFrame = frame;
                    if (listener != null) {
                        listener.onFrameChanged(frame);
                    }
                }

            }
        });
        imgLottie.setOnWindowVisibilityChangedListener(new BaseLottieAnimationView.OnWindowVisibilityChangedListener() {
            @Override
            public void onWindowVisibilityChanged(int visibility) {
                // Resumes from saved progress; while none is saved (-1) the animation is left as
                // it is.
                if (visibility == View.VISIBLE) {
                    if (HoroscopeCardViewHolder.this.progress >= 0) {
                        imgLottie.setProgress(HoroscopeCardViewHolder.this.progress);
                        imgLottie.playAnimation();
                    }
                } else {
                    // Saving here lets the card resume on reappearing, and lets the owner hand the
                    // position to a newly created card.
                    HoroscopeCardViewHolder.this.progress = imgLottie.getProgress();
                    if (listener != null) {
                        listener.onProgressChanged(HoroscopeCardViewHolder.this.progress);
                    }
                }
            }
        });
    }

    /**
     * A null lookup leaves all views unchanged. With reload the title fades in over 500 ms;
     * otherwise alpha is forced to 1, so an earlier fade does not leave it transparent.
     */
    public void bindHoroscope(int index, boolean reload) {
        Horoscope horoscope = HoroscopeManager.getInstance().getHoroscopeByIndex(index);
        if (horoscope != null) {
            titleTv.setText(HoroscopeManager.getInstance().getNameResId(horoscope.horoscope));
            descTv.setText(horoscope.horoscopeDetail);
            scoreSrb.setRating(horoscope.horoscopeScore);
            if (reload) {
                titleTv.setAlpha(0.0f);
                titleTv.animate().alpha(1.0f).setDuration(500).start();
            } else {
                titleTv.setAlpha(1.0f);
            }
        }
    }

    public void refresh(int type) {
        // The type argument is ignored; the index is the animation segment last reported, so the
        // card matches the running animation. Before the first report it comes from saved
        // progress, e.g. 0.3 / (1/12) = 3.6, so index 3. With progress still -1 this gives -12.
        bindHoroscope(lastFrame >= 0 ? lastFrame : (int) (progress / (1.0f / 12)), false);
    }
}
