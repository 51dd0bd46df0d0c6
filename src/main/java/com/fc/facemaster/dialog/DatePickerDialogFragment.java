/*
 * Lets the user pick a month and a day on two NumberPickerView wheels and returns the result as an
 * "MM-DD" string. initViews loads month names from R.array.a, fills the day wheel for the first
 * month and hooks both wheels to updateDayPicker. updateDayPicker rebuilds the day list for
 * the picked month through getDaysOfMonth. The confirm button calls confirmSelection, which passes
 * the date to the host activity if it implements DateSelectListener and then dismisses.
 */
package com.fc.facemaster.dialog;

import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.fc.facemaster.R;
import com.fc.facemaster.widget.NumberPickerView;
import com.fc.lib_common.base.BaseDialogFragment;

public class DatePickerDialogFragment extends BaseDialogFragment {

  private String[] months;
  /**
   * Day labels from "01" to "31". getDaysOfMonth copies a prefix of this array, so it must hold at
   * least 31 entries.
   */
  private static final String[] DAYS = new String[]{
      "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12","13",
      "14","15", "16", "17","18","19","20","21","22","23","24","25","26","27","28","29","30","31"};

  @BindView(R.id.lf)NumberPickerView mMonthNpv;
  @BindView(R.id.dk)NumberPickerView mDayNpv;

  public interface DateSelectListener{
    void onDateSelected(String date);
  }

  public DatePickerDialogFragment() {
  }

  public static void show(FragmentManager fragmentManager) {
    DatePickerDialogFragment fragment = new DatePickerDialogFragment();
    fragment.showIfNotAdded(fragmentManager);
  }

  @Override
  protected void initViews(View root) {
    super.initViews(root);
    months = getResources().getStringArray(R.array.a);
    mMonthNpv.setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
      @Override
      public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
        updateDayPicker();
      }
    });
    mDayNpv.setOnValueChangedListenerRelativeToRaw(new NumberPickerView.OnValueChangeListenerRelativeToRaw() {
      @Override
      public void onValueChangeRelativeToRaw(NumberPickerView picker, int oldVal, int newVal, String[] displayedValues) {
        updateDayPicker();
      }
    });
    //初始化选择器数据
    mMonthNpv.setDisplayedValuesAndPickedIndex(months, 0, true);
    mDayNpv.setDisplayedValuesAndPickedIndex(getDaysOfMonth(0), 0, true);
  }

  /**
   * 根据所选月份动态更新日期选择器数据
   */
  private void updateDayPicker() {
    if (mMonthNpv == null || mDayNpv == null){return;}
    String[] days = getDaysOfMonth(mMonthNpv.getPickedIndexRelativeToRaw());
    int selectedDayIndex = mDayNpv.getPickedIndexRelativeToRaw();
    // When the picked day no longer exists in the new month, the wheel is refreshed with the new
    // values instead of keeping the old index. For example, day index 30 ("31") cannot stay after
    // switching to month index 3, which has 30 days.
    if (selectedDayIndex >= days.length){
      mDayNpv.refreshByNewDisplayedValues(days);
    }
    else {
      mDayNpv.setDisplayedValuesAndPickedIndex(days, selectedDayIndex, true);
    }
  }

  /**
   * 根据月份获取天日期
   * @param pickMonth 月份
   */
  private String[] getDaysOfMonth(int pickMonth) {
    int day;
    // pickMonth is a zero-based index: 3, 5, 8 and 10 give 30 days, 1 gives 29, and any other
    // index gives 31.
    if (pickMonth == 3 || pickMonth == 5 || pickMonth == 8 || pickMonth == 10){//小月
      day = 30;
    }else if (pickMonth == 1){//2月
      day =  29;
    }else {//大月
      day = 31;
    }
    String[] days = new String[day];
    System.arraycopy(DAYS, 0, days, 0, day);
    return days;
  }

  /**
   * 确认选择并回调所选日期
   */
  private void confirmSelection(){
    int month = mMonthNpv.getPickedIndexRelativeToRaw();
    int day = mDayNpv.getPickedIndexRelativeToRaw();
    // Both indices are zero-based, so month index 1 with day index 28 gives "02-29".
    String date = twoDigits(month + 1) + "-" + twoDigits(day + 1);
    // If the activity does not implement DateSelectListener, the date is dropped, but the dialog
    // is still dismissed.
    if (getActivity() instanceof DatePickerDialogFragment.DateSelectListener) {
      ((DateSelectListener) getActivity()).onDateSelected(date);
    }
    dismiss();
  }

  private String twoDigits(int value){
    StringBuilder sb = new StringBuilder();
    // Only values 1 to 9 get a leading zero. Zero, negatives and values of 10 or more are written
    // as they are.
    if (value > 0 && value < 10){
      sb.append(0).append(value);
    }else {
      sb.append(value);
    }
    return sb.toString();
  }

  @Override protected int getLayoutId() {
    return R.layout.aw;
  }

  @Override
  protected boolean isCanceledOnTouchOutside() {
    return false;
  }

  @Override
  public int getWidth() {
    return ViewGroup.LayoutParams.MATCH_PARENT;
  }

  @Override
  public int getHeight() {
    return ViewGroup.LayoutParams.WRAP_CONTENT;
  }

  @Override
  public int getGravity() {
    return Gravity.CENTER;
  }

  @Override protected int getAnimationStyle() {
    return R.style.e9;
  }

  @OnClick({
      R.id.m5
  })
  public void onViewClick(View view) {
    switch (view.getId()) {
      case R.id.m5:
        //完成
        confirmSelection();
        break;
    }
  }
}
