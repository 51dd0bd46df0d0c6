package com.fc.facemaster.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NumberPickerViewTest {

    private final List<String> events = new ArrayList<>();

    private NumberPickerView newPicker(String[] values, int pickedIndex) {
        NumberPickerView picker = new NumberPickerView(RuntimeEnvironment.getApplication());
        picker.setOnValueChangedListener((p, oldVal, newVal) -> events.add(oldVal + ">" + newVal));
        picker.setOnValueChangedListenerRelativeToRaw((p, oldVal, newVal, shown) ->
                events.add("raw " + oldVal + ">" + newVal + " of " + shown.length));
        picker.setDisplayedValuesAndPickedIndex(values, pickedIndex, true);
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        picker.measure(unspecified, unspecified);
        picker.layout(0, 0, picker.getMeasuredWidth(), picker.getMeasuredHeight());
        return picker;
    }

    private void touch(View view, int action, float y, long time) {
        MotionEvent event = MotionEvent.obtain(0, time, action, view.getWidth() / 2f, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void userPicksNotifyBothListenersButSettingValuesDoesNot() {
        NumberPickerView picker = newPicker(new String[]{"Jan", "Feb", "Mar", "Apr"}, 0);
        float row = picker.getHeight() / 3f;
        float middle = picker.getHeight() / 2f;

        // A slow drag up by two rows picks two values later.
        touch(picker, MotionEvent.ACTION_DOWN, middle, 0);
        touch(picker, MotionEvent.ACTION_MOVE, middle - 2 * row, 1000);
        touch(picker, MotionEvent.ACTION_UP, middle - 2 * row, 2000);
        // A tap above the middle row picks the previous value.
        touch(picker, MotionEvent.ACTION_DOWN, 1, 3000);
        touch(picker, MotionEvent.ACTION_UP, 1, 3050);

        assertEquals(1, picker.getPickedIndexRelativeToRaw());
        assertEquals(Arrays.asList("0>2", "raw 0>2 of 4", "2>1", "raw 2>1 of 4"), events);
    }

    @Test
    public void refreshKeepsThePickOrMovesItToTheLastValueWhenTheListShrinks() {
        String[] days31 = new String[31];
        Arrays.fill(days31, "d");
        String[] days30 = Arrays.copyOf(days31, 30);

        NumberPickerView picker = newPicker(days31, 10);
        picker.refreshByNewDisplayedValues(days30);
        assertEquals(10, picker.getPickedIndexRelativeToRaw());

        picker = newPicker(days31, 30);
        picker.refreshByNewDisplayedValues(days30);
        assertEquals(29, picker.getPickedIndexRelativeToRaw());
        assertEquals(0, events.size());
    }
}
