/*
 * Countdown panel that, once started, ticks every second on the main thread and shows the seconds
 * left. When the count reaches zero it hides the free, limited-time and countdown texts and shows
 * the continue text. Views are bound in onFinishInflate, so startCountdown must come after
 * inflation. The running subscription is kept so the last tick can dispose it, and when the
 * context is a BaseActivity it is also passed to addDisposable.
 */
package com.fc.facemaster.module.subscribe.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fc.facemaster.R;
import com.fc.lib_common.base.BaseActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 订阅页的倒计时布局
 */
public class SubscribeGuideView extends ConstraintLayout {
    @BindView(R.id.rp)
    TextView mFreeText;
    @BindView(R.id.rv)
    TextView mLimitedTimeText;
    @BindView(R.id.rj)
    TextView mCountdownText;
    @BindView(R.id.rh)
    TextView mClickContinueText;

    /**
     * Seconds left; each tick decrements it once.
     */
    private int countdownSeconds;
    /**
     * Disposed by the tick that brings the count to zero or below.
     */
    private Disposable countdownSubscription;

    public SubscribeGuideView(Context context) {
        this(context, null);
    }

    public SubscribeGuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubscribeGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    public void startCountdown() {
        // Starts with a default of 15 seconds.
        startCountdown(15);
    }

    public void startCountdown(int seconds) {
        countdownSeconds = seconds;

        // The first tick comes one second after subscribing. Example with 15: ticks 1 to 14 show
        // 14s down to 1s, and tick 15 reaches 0 and switches to the continue text.
        countdownSubscription = Observable.interval(1L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        countdownSeconds--;
                        // Because the test is <= 0, a start value of 1 or less ends on the very
                        // first tick.
                        if (countdownSeconds <= 0) {
                            countdownSubscription.dispose();
                            showClickContinue();
                        } else {
                            mCountdownText.setText(countdownSeconds + "s");
                        }
                    }
                });
        if (getContext() instanceof BaseActivity) {
            ((BaseActivity) getContext()).addDisposable(countdownSubscription);
        }
    }

    private void showClickContinue() {
        mFreeText.setVisibility(INVISIBLE);
        mLimitedTimeText.setVisibility(INVISIBLE);
        mCountdownText.setVisibility(INVISIBLE);
        mClickContinueText.setVisibility(VISIBLE);
    }
}
