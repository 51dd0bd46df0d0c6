/*
 * Keeps an array of strings and one picked index, and draws each value that lies near the view at
 * fixed row spacing around the vertical center. Touch input is turned into a new index. mOffsetY
 * carries the live drag distance between touch events and is reset in endTouch. After that, pick
 * clamps the target, redraws and calls both listeners with the old and new index. Values set from
 * code go through setDisplayedValuesAndPickedIndex, which clamps but calls no listener.
 */
package com.fc.facemaster.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Vertical wheel of text values. The picked value sits in the middle row with its neighbours above
 * and below. A vertical drag or fling moves the pick by the rows it covers, and a tap above or
 * below the middle row moves it by one. Only a change made by the user notifies the listeners.
 */
public class NumberPickerView extends View {

    /**
     * Rows the measured height leaves room for: the picked one and one neighbour on each side.
     */
    private static final int SHOWN_COUNT = 3;
    private static final int PICKED_COLOR = 0xFF333333;
    private static final int NORMAL_COLOR = 0xFFAAAAAA;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    /**
     * Starts empty rather than null, so the measure and draw loops run before values are set, and
     * touch returns false while empty.
     */
    private String[] mDisplayedValues = new String[0];
    private int mPickedIndex;
    private float mDownY;
    /**
     * Finger distance from mDownY during a drag, positive downward. Drawing shifts every row by
     * it.
     */
    private float mOffsetY;
    private boolean mDragging;
    private VelocityTracker mVelocityTracker;
    private OnValueChangeListener mOnValueChangeListener;
    private OnValueChangeListenerRelativeToRaw mOnValueChangeListenerRelativeToRaw;

    public interface OnValueChangeListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }

    public interface OnValueChangeListenerRelativeToRaw {
        void onValueChangeRelativeToRaw(NumberPickerView picker, int oldPickedIndex, int newPickedIndex,
                                        String[] displayedValues);
    }

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                context.getResources().getDisplayMetrics()));
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        mOnValueChangeListener = listener;
    }

    public void setOnValueChangedListenerRelativeToRaw(OnValueChangeListenerRelativeToRaw listener) {
        mOnValueChangeListenerRelativeToRaw = listener;
    }

    /**
     * Replaces the values and picks pickedIndex, clamped to the new values, without notifying.
     */
    public void setDisplayedValuesAndPickedIndex(String[] displayedValues, int pickedIndex, boolean needRefresh) {
        mDisplayedValues = displayedValues;
        // With an empty array this yields 0 even though there is no value there. Drawing loops
        // over the length and touch checks it, so neither reads that slot.
        mPickedIndex = clamp(pickedIndex);
        // Without needRefresh no layout or redraw is requested, so the caller has to trigger one
        // to show the new values.
        if (needRefresh) {
            requestLayout();
            invalidate();
        }
    }

    /**
     * Replaces the values and keeps the current pick, or the last value when the list got shorter.
     */
    public void refreshByNewDisplayedValues(String[] displayedValues) {
        setDisplayedValuesAndPickedIndex(displayedValues, mPickedIndex, true);
    }

    public int getPickedIndexRelativeToRaw() {
        return mPickedIndex;
    }

    /**
     * With 5 values, -2 gives 0, 7 gives 4 and 3 stays 3.
     */
    private int clamp(int index) {
        return Math.max(0, Math.min(index, mDisplayedValues.length - 1));
    }

    /**
     * Twice the text size. At 18sp with a scaled density of 2 the text is 36px and each row 72px.
     */
    private float getItemHeight() {
        return mPaint.getTextSize() * 2;
    }

    private void pick(int index) {
        int oldIndex = mPickedIndex;
        int newIndex = clamp(index);
        // The same index, including a move clamped back at an edge, returns before any redraw or
        // callback.
        if (newIndex == oldIndex) {
            return;
        }
        // Stored before the listeners run, so getPickedIndexRelativeToRaw already gives the new
        // index inside them.
        mPickedIndex = newIndex;
        invalidate();
        if (mOnValueChangeListener != null) {
            mOnValueChangeListener.onValueChange(this, oldIndex, newIndex);
        }
        if (mOnValueChangeListenerRelativeToRaw != null) {
            mOnValueChangeListenerRelativeToRaw.onValueChangeRelativeToRaw(this, oldIndex, newIndex, mDisplayedValues);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = 0;
        for (String value : mDisplayedValues) {
            textWidth = Math.max(textWidth, mPaint.measureText(value));
        }
        // The widest value plus one row height of side room.
        int width = (int) Math.ceil(textWidth + getItemHeight()) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(getItemHeight() * SHOWN_COUNT) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = getItemHeight();
        float centerY = getHeight() / 2f;
        // Ascent is negative, so this moves the baseline down by half the glyph height and centers
        // the text on y.
        float baselineShift = -(mPaint.ascent() + mPaint.descent()) / 2;
        for (int i = 0; i < mDisplayedValues.length; i++) {
            // Row i sits (i - picked) rows from the center. With picked 2 and 72px rows, row 0 is
            // 144px above the center before the drag offset.
            float y = centerY + (i - mPickedIndex) * itemHeight + mOffsetY;
            // Rows more than one row outside the view are skipped.
            if (y < -itemHeight || y > getHeight() + itemHeight) {
                continue;
            }
            // The row within half a row of the center gets the picked colour, so during a drag the
            // highlight moves before the pick does.
            mPaint.setColor(Math.abs(y - centerY) < itemHeight / 2 ? PICKED_COLOR : NORMAL_COLOR);
            canvas.drawText(mDisplayedValues[i], getWidth() / 2f, y + baselineShift, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || mDisplayedValues.length == 0) {
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mDragging = false;
                if (getParent() != null) {
                    // Keeps parent scroll containers from taking over the gesture.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag starts only once the finger passes the touch slop, so smaller movement is
                // treated as a tap.
                if (!mDragging && Math.abs(event.getY() - mDownY) > mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging) {
                    mOffsetY = event.getY() - mDownY;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                int steps;
                if (mDragging) {
                    mVelocityTracker.computeCurrentVelocity(1000);
                    float velocity = mVelocityTracker.getYVelocity();
                    // A fling goes on as far as its speed would carry it in a quarter second.
                    float distance = mOffsetY + (Math.abs(velocity) > mMinFlingVelocity ? velocity / 4 : 0);
                    // A downward drag lowers the index. With a 100px offset, a slow release and
                    // 72px rows, round(1.39) gives -1 step. An 800px/s fling adds 200 for
                    // round(4.17), giving -4.
                    steps = -Math.round(distance / getItemHeight());
                } else {
                    // Top of the middle row. A tap above it steps back one, below its bottom steps
                    // forward one, and inside it stays put.
                    float pickedTop = (getHeight() - getItemHeight()) / 2;
                    steps = event.getY() < pickedTop ? -1 : event.getY() > pickedTop + getItemHeight() ? 1 : 0;
                }
                // Clearing the offset before pick means the redraw starts from the new index with
                // no leftover drag shift.
                endTouch();
                pick(mPickedIndex + steps);
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture drops the drag without picking.
                endTouch();
                break;
        }
        return true;
    }

    /**
     * The tracker is recycled and nulled, so the next onTouchEvent obtains a fresh one.
     */
    private void endTouch() {
        mOffsetY = 0;
        mDragging = false;
        mVelocityTracker.recycle();
        mVelocityTracker = null;
        invalidate();
    }
}
