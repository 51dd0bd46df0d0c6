/*
 * Fills a scrolling ethnicity report screen from an EthnicityReportResult. The constructor
 * inflates the layout into this view and binds the child views. showResult() then loads the avatar
 * through an RxJava stream held by the hosting activity, and posts a task that sizes six score
 * bars around a polygon chart, colours the labels for VIP or regular users, writes a headline
 * naming the highest score, and starts two staggered scale animations. EthnicityItem bundles each
 * group's bar, title and percent views, so the sizing loop and the animators can treat all six
 * groups alike.
 */
package com.fc.facemaster.module.ethnicity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.fc.facemaster.R;
import com.fc.facemaster.activity.ReportResultActivity;
import com.fc.facemaster.api.result.EthnicityReportResult;
import com.fc.facemaster.widget.CircleBgImageView;
import com.fc.facemaster.widget.ElasticInterpolator;
import com.fc.facemaster.widget.PolygonChartView;
import com.fc.lib_common.eventbus.EventBusUtils;
import com.fc.lib_common.eventbus.EventMessage;
import com.fc.lib_common.image.ImageLoaderManager;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class EthnicityResultLayout extends ScrollView {

    @BindView(R.id.mz)
    PolygonChartView mPolygonChartView;
    @BindView(R.id.hg)
    CircleBgImageView mAvatarView;
    @BindView(R.id.b_)
    ImageView mOutsideBg;
    @BindView(R.id.b7)
    ImageView mInsideBg;

    @BindView(R.id.ti)
    View mMiddleEasternView;
    @BindView(R.id.s0)
    TextView mMiddleEasternTitle;
    @BindView(R.id.rz)
    TextView mMiddleEasternPercent;

    @BindView(R.id.td)
    View mAsianView;
    @BindView(R.id.r8)
    TextView mAsianTitle;
    @BindView(R.id.r7)
    TextView mAsianPercent;
    @BindView(R.id.tm)
    View mOtherView;
    @BindView(R.id.s6)
    TextView mOtherTitle;
    @BindView(R.id.s5)
    TextView mOtherPercent;

    @BindView(R.id.tf)
    View mCaucasianView;
    @BindView(R.id.rf)
    TextView mCaucasianTitle;
    @BindView(R.id.re)
    TextView mCaucasianPercent;
    @BindView(R.id.te)
    View mBlackView;
    @BindView(R.id.rb)
    TextView mBlackTitle;
    @BindView(R.id.ra)
    TextView mBlackPercent;
    @BindView(R.id.th)
    View mLatinoView;
    @BindView(R.id.rs)
    TextView mLatinoTitle;
    @BindView(R.id.rr)
    TextView mLatinoPercent;

    @BindView(R.id.ss)
    TextView mTitleText;
    @BindView(R.id.sk)
    TextView mSubtitleText;

    public EthnicityResultLayout(Context context) {
        this(context, null);
    }

    public EthnicityResultLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EthnicityResultLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.c5, this);
        // Binding must come after the inflate, because the required views do not exist before it
        // and the required lookups would throw.
        ButterKnife.bind(this);
    }

    public void showResult(final EthnicityReportResult result, final boolean vip) {
        if (result == null) {
            return;
        }

        // The cast requires this view to be created with a ReportResultActivity as its context;
        // any other context throws ClassCastException here.
        ReportResultActivity reportResultActivity = (ReportResultActivity) getContext();

        List<String> localImages = result.getLocalImages();
        // The first locally stored image is used when it is present and non-empty; otherwise the
        // result's remote image URL is loaded.
        String url = localImages != null && !TextUtils.isEmpty(localImages.get(
                0)) ? localImages.get(0) : result.mImageUrl;
        // The subscription is handed to the activity through addDisposable instead of being kept
        // by this view.
        reportResultActivity.addDisposable(ImageLoaderManager.getInstance().loadObservable(getContext(), url,
                new RequestOptions().centerCrop(), mAvatarView).subscribe(new Consumer<Bitmap>() {
            @Override
            public void accept(final Bitmap bitmap) throws Exception {
                if (bitmap != null) {
                    // notify that the avatar has been loaded
                    EventBusUtils.post(new EventMessage(3));
                }
            }
        }, new Consumer<Throwable>() {
            // An error consumer is supplied so that RxJava does not pass a failed load to its
            // global error handler as an unhandled error.
            @Override
            public void accept(final Throwable throwable) throws Exception {
                // load errors are ignored
            }
        }));

        // The work is posted because it reads mPolygonChartView.getWidth(); before the chart has
        // been laid out that returns 0, which would give every bar a radius of 0.
        post(new Runnable() {
            @Override
            public void run() {
                // Bars are placed with a circle constraint, so half the chart width is the largest
                // radius a bar can reach.
                int barWidth = mPolygonChartView.getWidth() / 2;

                // List order matters: startAnimations() groups items by index, and item 0 is the
                // starting candidate for the top score.
                List<EthnicityItem> items = new ArrayList<>();
                items.add(new EthnicityItem(result.mMiddleEasternScore, mMiddleEasternView, mMiddleEasternTitle,
                        mMiddleEasternPercent, R.string.cf));
                items.add(new EthnicityItem(result.mAsianScore, mAsianView, mAsianTitle, mAsianPercent,
                        R.string.cb));
                items.add(new EthnicityItem(result.mOtherScore, mOtherView, mOtherTitle, mOtherPercent, R.string
                        .cg));
                items.add(new EthnicityItem(result.mCaucasianScore, mCaucasianView, mCaucasianTitle,
                        mCaucasianPercent, R.string.cd));
                items.add(new EthnicityItem(result.mBlackScore, mBlackView, mBlackTitle, mBlackPercent, R.string
                        .cc));
                items.add(new EthnicityItem(result.mLatinoScore, mLatinoView, mLatinoTitle, mLatinoPercent,
                        R.string.ce));

                EthnicityItem maxEthnicity = items.get(0);
                int[] scores = new int[items.size()];
                for (int i = 0; i < items.size(); i++) {
                    EthnicityItem item = items.get(i);

                    double score = item.score;
                    ConstraintLayout.LayoutParams layoutParams =
                            (ConstraintLayout.LayoutParams) item.barView.getLayoutParams();

                    // Scores map from 0..100 onto 0.25..1.0, so even a zero score keeps a visible
                    // bar; for example, a score of 60 gives 0.25 + 0.6 * 0.75 = 0.70, which is
                    // stored as 70 for the chart, and with a 400 px wide chart (barWidth 200) it
                    // gives a circle radius of 140.
                    double ratio = 0.25f + (score / 100) * 0.75f;

                    scores[i] = (int) Math.round(ratio * 100);
                    layoutParams.circleRadius = (int) (ratio * barWidth);

                    // Setting the params again makes the view request a new layout, so the changed
                    // circleRadius takes effect.
                    item.barView.setLayoutParams(layoutParams);
                    // The comparison is strict, so a tie keeps the earlier item in list order, and
                    // equal top scores name the first of them.
                    if (maxEthnicity.score < score) {
                        maxEthnicity = item;
                    }

                    item.titleView.setTextColor(vip ? 0xFFFF459D : Color.WHITE);
                    item.percentView.setTextColor(vip ? 0xFFFF459D : Color.WHITE);
                    // The cast truncates rather than rounds, so a score of 59.9 is shown as "59%".
                    String percent = (int) score + "%";

                    item.percentView.setText(percent);
                }

                // The chart receives the rescaled 25..100 values, not the raw scores shown in the
                // labels.
                mPolygonChartView.setPercent(scores);

                String ethnicity = getContext().getString(maxEthnicity.titleRes);
                String percent = (int) maxEthnicity.score + "%";
                int textId = vip ? R.string.cj : R.string.ci;
                // The chosen string takes two format arguments, first the top group's title and
                // then its percent, and it may contain HTML markup, which is parsed below.
                String text = getContext().getString(textId, ethnicity, percent);
                Spanned spanned;
                // From Android N the overload with flags is used, with flag 0 (legacy mode); older
                // versions only have the one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    spanned = Html.fromHtml(text, 0);
                } else {
                    spanned = Html.fromHtml(text);
                }
                mSubtitleText.setText(spanned);
                mSubtitleText.setTextColor(vip ? 0xFF34344F : Color.WHITE);
                mTitleText.setTextColor(vip ? 0x9934344F : 0xFFFFFFFF);

                mInsideBg.setImageResource(vip ? R.drawable.ju : R.drawable.jt);
                mOutsideBg.setVisibility(vip ? INVISIBLE : VISIBLE);

                startAnimations(items);
            }
        });
    }

    /**
     * Expects at least six items. Indices 0, 2 and 4 start scaling after 1000 ms and indices 1, 3
     * and 5 after 1300 ms, so the labels appear in two alternating waves.
     */
    private void startAnimations(List<EthnicityItem> items) {
        ValueAnimator animator = createScaleAnimator(items.get(0), items.get(2), items.get(4));
        animator.setStartDelay(1000);
        ValueAnimator animator2 = createScaleAnimator(items.get(1), items.get(3), items.get(5));
        animator2.setStartDelay(1300);

        animator.start();
        animator2.start();
    }

    private ValueAnimator createScaleAnimator(final EthnicityItem item1, final EthnicityItem item2, final
    EthnicityItem item3) {
        // Scale runs from 0 to 1 over 1200 ms, and each frame applies the same value to both axes
        // of the title and percent labels of all three items.
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1).setDuration(1200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {
                float scale = (float) animation.getAnimatedValue();
                item1.titleView.setScaleX(scale);
                item1.titleView.setScaleY(scale);
                item1.percentView.setScaleX(scale);
                item1.percentView.setScaleY(scale);

                item2.titleView.setScaleX(scale);
                item2.titleView.setScaleY(scale);
                item2.percentView.setScaleX(scale);
                item2.percentView.setScaleY(scale);

                item3.titleView.setScaleX(scale);
                item3.titleView.setScaleY(scale);
                item3.percentView.setScaleX(scale);
                item3.percentView.setScaleY(scale);
            }
        });

        animator.setInterpolator(new ElasticInterpolator(0.4f));
        return animator;
    }

    /**
     * Holds one group's score with its bar, title and percent views and its title string resource,
     * so the sizing loop and the animators handle all six groups the same way.
     */
    class EthnicityItem {
        double score;

        View barView;
        TextView titleView;
        TextView percentView;

        int titleRes;

        EthnicityItem(double score, final View barView, final TextView titleView, final TextView percentView,
                final int titleRes) {
            this.score = score;
            this.barView = barView;
            this.titleView = titleView;
            this.percentView = percentView;
            this.titleRes = titleRes;
        }
    }
}
