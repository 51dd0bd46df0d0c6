/*
 * Shows a rating dialog whose width is the screen width less 80 dp. Its key listener consumes
 * every key and outside taps are off, so neither the back key nor an outside tap closes it. A
 * score of 4 or more from ScoreRatingView stores the current time in RatingManager, opens the
 * store page and dismisses. A lower score only reveals mConfirmTv. Clicking mConfirmTv reports the
 * score, then shrinks mContentLay and plays the heart Lottie. The dialog closes only when that
 * Lottie finishes. showDialog reports a show event tagged with the caller's source each time it
 * runs.
 */
package com.fc.facemaster.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.DialogInterface;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fc.facemaster.R;
import com.fc.facemaster.api.bean.stat.StatEvent;
import com.fc.facemaster.config.ConfigManager;
import com.fc.facemaster.rating.RatingManager;
import com.fc.facemaster.stat.StatUploader;
import com.fc.facemaster.utils.TextFormatUtils;
import com.fc.facemaster.widget.BaseLottieAnimationView;
import com.fc.facemaster.widget.FontTextView;
import com.fc.facemaster.widget.ScoreRatingView;
import com.fc.lib_common.base.BaseDialogFragment;
import com.fc.lib_common.utils.GooglePlayUtils;
import com.fc.lib_common.utils.ScreenUtils;

/**
 * 评分的DialogFragment
 */
public class ScoreRatingDialogFragment extends BaseDialogFragment {
    @BindView(R.id.ks)
    BaseLottieAnimationView mLovingHeartLottie;
    @BindView(R.id.cv)
    FontTextView mConfirmTv;
    @BindView(R.id.o_)
    ScoreRatingView mScoreRatingView;
    @BindView(R.id.d0)
    ViewGroup mContentLay;
    @BindView(R.id.qs)
    TextView mTitleTv;

    public static void showDialog(FragmentManager manager, String source) {
        new ScoreRatingDialogFragment().showIfNotAdded(manager);
        StatUploader.reportOptStat(new StatEvent().withOpCode("rate_show_page").withOpOption(source));
    }

    @Override
    public int getWidth() {
        // For example, if dp2px(80) gives 240 px on a 1080 px wide screen, the dialog is 840 px
        // wide.
        return ScreenUtils.screenWidth - ScreenUtils.dp2px(80.0F);
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // 阻止点击返回
                return true;
            }
        });

        String text = ConfigManager.getInstance().getFooterText();
        // A null or empty config text falls back to a string resource; otherwise the text is
        // parsed as HTML before it is shown.
        mTitleTv.setText(TextUtils.isEmpty(text) ? getString(R.string.hg) : TextFormatUtils.parseHtml(text));
        mScoreRatingView.animateStarsIn();
        mScoreRatingView.setOnScoreRatingListener(new ScoreRatingView.OnScoreRatingListener() {
            @Override
            public void onScoreSelected(int score) {
                if (score >= 4) {
                    // The time is stored before leaving for the store page and before dismiss.
                    RatingManager.getInstance().setLastRatingTime(System.currentTimeMillis());
                    GooglePlayUtils.openStorePage(getActivity(), true);
                    dismiss();
                } else {
                    // Lower scores keep the dialog open, and the user must go on through
                    // mConfirmTv, which leads to confirmScore.
                    mConfirmTv.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @OnClick({R.id.cs, R.id.cv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.cv:
                // Reports the score and runs the dismiss animation.
                confirmScore();
                break;
            case R.id.cs:
                dismiss();
                break;
            default:
                break;
        }
    }

    private void confirmScore() {
        int score = mScoreRatingView.getScore();
        // A score of 0 is ignored: no stat is sent, no animation runs and the dialog stays open.
        if (score == 0) {
            return;
        }

        StatUploader.reportOptStat(new StatEvent().withOpCode("rate_click_star")
                .withOpOption(String.valueOf(score)));

        dismissWithAnimation();
    }

    private void dismissWithAnimation() {
        runDismissAnimation();
    }

    private void runDismissAnimation() {
        // Putting the pivot at the bottom edge makes the content shrink toward its bottom. The X
        // pivot keeps its default.
        mContentLay.setPivotY(mContentLay.getHeight());
        mContentLay.animate()
                .scaleX(0f)
                .scaleY(0f)
                .setDuration(300)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // This end callback can fire after unbind has set the bound fields to
                        // null. In that case it stops here, and this path never reaches dismiss.
                        if (mLovingHeartLottie == null)
                            return;

                        // dismiss waits for the heart animation to end. So the content shrinks
                        // over 300 ms, then the Lottie plays, and only then does the dialog close.
                        mLovingHeartLottie.addPlayListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                dismiss();
                            }
                        });

                        mLovingHeartLottie.setVisibility(View.VISIBLE);
                        mLovingHeartLottie.startPlay();
                    }
                })
                .start();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.b2;
    }

    @Override
    protected boolean isCanceledOnTouchOutside() {
        return false;
    }
}
