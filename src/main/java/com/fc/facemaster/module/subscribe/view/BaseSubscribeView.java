/*
 * Scrollable base view for subscription screens that routes user actions to a host. The host is
 * the inflating context if it implements VideoPlayerCallback. purchase sends selectedPlan to the
 * host, link taps send a URL, and the scene and page id are read from it, each with a fallback
 * when there is no host. After inflation it binds views and then calls the subclass setupViews. It
 * also offers helpers that make policy phrases clickable and swap an image with an animation.
 */
package com.fc.facemaster.module.subscribe.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fc.facemaster.R;
import com.fc.facemaster.module.subscribe.VideoPlayerCallback;

public abstract class BaseSubscribeView extends ScrollView {
    protected VideoPlayerCallback host;
    /**
     * Plan id set by subclasses and passed unchanged by purchase; null until a subclass assigns
     * it.
     */
    protected String selectedPlan;

    @BindView(R.id.bx)
    View mSubBtn;

    public BaseSubscribeView(Context context) {
        this(context, null);
    }

    public BaseSubscribeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseSubscribeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // For any other context, host stays null and openUrl and purchase do nothing.
        if (context instanceof VideoPlayerCallback) {
            host = (VideoPlayerCallback) context;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Binding comes before setupViews because subclass setupViews implementations use bound
        // views, such as the description text.
        ButterKnife.bind(this);

        setupViews();
    }

    public void openUrl(String url) {
        if(host != null) {
            host.openUrl(url);
        }
    }

    public void purchase() {
        if(host != null) {
            // The selected plan id is handed to the host through subscribe.
            host.subscribe(selectedPlan);
        }
    }

    public abstract void setupViews();

    public int getCurrentScene() {
        return host != null ? host.getScene() : 2;
    }

    public String getSubPageId() {
        return host != null ? host.getSubPageId() : null;
    }

    /**
     * Links are added only when the string contains all three phrases. If any phrase is missing,
     * the text view is left untouched and does not even get the plain text. indexOf marks the
     * first occurrence of each phrase; for example, a 14-character phrase found at index 5 gets a
     * span from 5 to 19.
     */
    protected void applyPolicyLinks(TextView textView, int strRes) {
        String fullDesc = getContext().getString(strRes);
        String linkPp = getContext().getString(R.string.jo);
        String linkTos = getContext().getString(R.string.k5);
        String linkSubUnsubscribe = getContext().getString(R.string.ix);

        if (fullDesc.contains(linkPp) && fullDesc.contains(linkTos) && fullDesc.contains(linkSubUnsubscribe)) {
            SpannableString spannableString = new SpannableString(fullDesc);

            int indexPp = fullDesc.indexOf(linkPp);
            spannableString.setSpan(new UrlSpan("https://cdn.sample-app.example/html/PRIVACY_POLICY.html"), indexPp, indexPp + linkPp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            int indexTos = fullDesc.indexOf(linkTos);
            spannableString.setSpan(new UrlSpan("https://cdn.sample-app.example/html/TERMS_OF_SERVICE.html"), indexTos, indexTos + linkTos.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            int indexToUnsubscribe = fullDesc.indexOf(linkSubUnsubscribe);
            spannableString.setSpan(new UrlSpan("https://support.google.com/googleplay/answer/7018481?hl=zh-Hans&ref_topic=1689236"), indexToUnsubscribe, indexToUnsubscribe + linkSubUnsubscribe.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The transparent highlight hides the tap flash, and LinkMovementMethod is what lets
            // the spans receive clicks.
            textView.setHighlightColor(Color.TRANSPARENT);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(spannableString);
        }
    }

    /**
     * Two 100 ms steps play in sequence. The first shrinks and fades the image from 1 to 0 and
     * sets resId when it ends; the second grows it back from 0 to 1. The new image therefore shows
     * only after the old one has vanished; halfway through the first step, scale and alpha are
     * both 0.5.
     */
    public void animateStateImage(ImageView imageView, final int resId) {
        ValueAnimator animatorX = ValueAnimator.ofFloat(1, 0).setDuration(100);
        animatorX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                imageView.setScaleX(value);
                imageView.setScaleY(value);
                imageView.setAlpha(value);
            }
        });

        animatorX.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                imageView.setImageResource(resId);
            }
        });
        ValueAnimator animatorY = ValueAnimator.ofFloat(0, 1).setDuration(100);
        animatorY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                imageView.setScaleX(value);
                imageView.setScaleY(value);
                imageView.setAlpha(value);
            }
        });
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(animatorX, animatorY);
        animatorSet.start();
    }


    /**
     * Link color for UrlSpan; subclasses override it to match their palette.
     */
    protected int getFullDescColor() {
        return 0xFF8D899E;
    }

    /**
     * Inner, non-static class, so it can call the enclosing view's getFullDescColor and openUrl. A
     * tap does nothing when there is no host.
     */
    class UrlSpan extends ClickableSpan {
        private String url;

        public UrlSpan(String url) {
            this.url = url;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(getFullDescColor());
            ds.setUnderlineText(true);
        }

        @Override
        public void onClick(View widget) {
            openUrl(url);
        }
    }

    /**
     * Defaults to no video; splash subclasses return their source and view.
     */
    public Uri getVideoUri(){
        return null;
    }

    public VideoView getVideoView(){
        return null;
    }
}
