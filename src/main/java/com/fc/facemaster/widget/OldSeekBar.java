/*
 * A ConstraintLayout that wraps a SeekBar and mirrors its progress on top of it: a progress image
 * is resized and a thumb image and age label are shifted by the same fraction of their travel.
 * Child views are bound after inflation. Widths are measured once, on the first global layout, and
 * only then is the seek bar listener attached. So inflate, bind and lay out must all happen before
 * any progress is drawn. Drag and progress events are forwarded to an optional
 * OnSeekBarActionListener.
 */
package com.fc.facemaster.widget;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fc.facemaster.R;
import com.fc.lib_common.utils.ScreenUtils;

public class OldSeekBar extends ConstraintLayout
        implements ViewTreeObserver.OnGlobalLayoutListener,
        SeekBar.OnSeekBarChangeListener{

    /**
     * Computed once, when the class loads. It is taken off both ends, so the progress image is at
     * most the seek bar width minus 8dp.
     */
    private static final int thumbPadding = ScreenUtils.dp2px(4.0f);//腾出的左右margin
    private int progressMaxWidth;//整个进度条宽度
    /**
     * Seek bar width minus thumb image width, so the thumb's shift never exceeds what is left of
     * the bar after one thumb width.
     */
    private int thumbTravel;//thumb可移动的最大距离

    @BindView(R.id.o2)
    SeekBar              mSeekBar;
    @BindView(R.id.o3)
    ImageView            mProgressView;
    @BindView(R.id.o4)
    ImageView            mThumbView;
    @BindView(R.id.o1)
    TextView             mBarAgeText;
    @BindView(R.id.r5)
    TextView             mAgeNowText;
    @BindView(R.id.r4)
    TextView             mAgeSeventyText;

    private OnSeekBarActionListener listener;

    public OldSeekBar(Context context) {
        this(context, null);
    }

    public OldSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OldSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Fields stay null until this bind. Registering for layout after it guarantees
        // onGlobalLayout finds every view.
        ButterKnife.bind(this);
        getViewTreeObserver().addOnGlobalLayoutListener(this);

    }

    @Override
    public void onGlobalLayout() {
        // Removed at once, so the widths are measured only once. Later size changes do not update
        // them.
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // Example: a 300px seek bar with 4dp = 12px padding (density 3) gives 276.
        progressMaxWidth = mSeekBar.getWidth()-2*thumbPadding;
        thumbTravel = mSeekBar.getWidth() - mThumbView.getWidth();
        // Attached only after the widths are known, so progress events before the first layout do
        // not move the thumb or reach the listener; a progress set before then is applied here.
        mSeekBar.setOnSeekBarChangeListener(this);
        // At 0 nothing is applied, leaving the progress image at its inflated width.
        if (mSeekBar.getProgress() > 0) {
            onProgressChanged(mSeekBar, mSeekBar.getProgress(), false);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The ratio assumes a 0 to 100 progress scale. Example: progress 50 gives 0.5, a width of
        // 0.5 × 276 = 138, and a thumb travel of 300 − 36 = 264 gives a shift of 132.
        float progressRatio = progress / 100.0f;
        ViewGroup.LayoutParams params = mProgressView.getLayoutParams();
        params.width = (int) (progressRatio * progressMaxWidth);
        mProgressView.setLayoutParams(params);

        int thumbTranslationX = (int) (progressRatio * thumbTravel);
        mThumbView.setTranslationX(thumbTranslationX);
        //岁数label跟着thumb移动
        mBarAgeText.setTranslationX(thumbTranslationX);

        // The listener is optional. It gets both the raw progress and the ratio, and it is called
        // for programmatic changes as well as drags.
        if(listener != null)
            listener.onProgressUpdate(seekBar, progress, progressRatio);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if(listener != null)
            listener.onTrackingStart(seekBar);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if(listener != null)
            listener.onTrackingStop(seekBar);
    }

    public void setProgress(int progress) {
        // Goes through the SeekBar. Before the first layout no listener is attached yet, so the
        // value is only stored and is applied in onGlobalLayout.
        mSeekBar.setProgress(progress);
    }

    public void setCurrentAge(int age) {
        // Changes only the label text. Its position still follows the progress.
        mBarAgeText.setText(String.valueOf(age));
    }

    public void setAgeTextColor(int color) {
        mAgeNowText.setTextColor(color);
        mAgeSeventyText.setTextColor(color);
    }

    public void setListener(OnSeekBarActionListener listener) {
        this.listener = listener;
    }

    /**
     * A drag reports start, then updates, then stop. onProgressUpdate also fires for setProgress
     * calls, without a fromUser flag.
     */
    public interface OnSeekBarActionListener {
        void onTrackingStart(SeekBar seekBar);

        void onProgressUpdate(SeekBar seekBar, int progress, float progressRatio);

        void onTrackingStop(SeekBar seekBar);
    }
}
