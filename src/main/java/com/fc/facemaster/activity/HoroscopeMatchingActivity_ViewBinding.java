/*
 * Connects HoroscopeMatchingActivity's annotated fields and click handler to the views inside
 * source. Each field is looked up by id and cast to its declared type, failing if the view is
 * absent or of another type. All six clickable views forward to onViewClick through debouncing
 * listeners. The clickable views are kept in fields so unbind can detach their listeners and clear
 * the target's references.
 */
package com.fc.facemaster.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fc.facemaster.R;
import com.fc.facemaster.widget.BaseLottieAnimationView;
import com.fc.facemaster.widget.CommonHeaderView;

public class HoroscopeMatchingActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings are already released.
   */
  private HoroscopeMatchingActivity target;

  /**
   * Held only so unbind can remove the click listener from each view.
   */
  private View viewSelectDate;

  private View viewLeftSex;

  private View viewRightSex;

  private View viewMale;

  private View viewFemale;

  private View viewSubmit;

  /**
   * Every id must exist in source when this runs; the quoted descriptions only appear in the
   * exception thrown for a missing or mistyped view.
   */
  public HoroscopeMatchingActivity_ViewBinding(final HoroscopeMatchingActivity target,
      View source) {
    this.target = target;

    View view;
    target.mHeaderChv = Utils.findRequiredViewAsType(source, R.id.fx, "field 'mHeaderChv'", CommonHeaderView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.nk, "field 'mRecyclerView'", RecyclerView.class);
    // This view is both a field and a click target, so it is found once, cast for the field and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.sf, "field 'mSelectDateText' and method 'onViewClick'");
    target.mSelectDateText = Utils.castView(view, R.id.sf, "field 'mSelectDateText'", TextView.class);
    viewSelectDate = view;
    // DebouncingOnClickListener drops repeated clicks arriving in quick succession, before the
    // ClickFilter check inside onViewClick is even reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.jr, "field 'leftSex' and method 'onViewClick'");
    target.leftSex = Utils.castView(view, R.id.jr, "field 'leftSex'", ImageView.class);
    viewLeftSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ns, "field 'rightSex' and method 'onViewClick'");
    target.rightSex = Utils.castView(view, R.id.ns, "field 'rightSex'", ImageView.class);
    viewRightSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mhoroscope1WaveLottie = Utils.findRequiredViewAsType(source, R.id.g5, "field 'mhoroscope1WaveLottie'", BaseLottieAnimationView.class);
    target.mhoroscope2WaveLottie = Utils.findRequiredViewAsType(source, R.id.g7, "field 'mhoroscope2WaveLottie'", BaseLottieAnimationView.class);
    target.mImageMale = Utils.findRequiredViewAsType(source, R.id.gc, "field 'mImageMale'", ImageView.class);
    target.mImageFemale = Utils.findRequiredViewAsType(source, R.id.g9, "field 'mImageFemale'", ImageView.class);
    target.mBackgroundLeft = Utils.findRequiredViewAsType(source, R.id.gb, "field 'mBackgroundLeft'", ImageView.class);
    target.mBackgroundRight = Utils.findRequiredViewAsType(source, R.id.g8, "field 'mBackgroundRight'", ImageView.class);
    // These three ids have no field, only the click handler, so only the view reference is kept.
    view = Utils.findRequiredView(source, R.id.g4, "method 'onViewClick'");
    viewMale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.g6, "method 'onViewClick'");
    viewFemale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rg, "method 'onViewClick'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is nulled on the first call.
    HoroscopeMatchingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity stops holding its views.
    target.mHeaderChv = null;
    target.mRecyclerView = null;
    target.mSelectDateText = null;
    target.leftSex = null;
    target.rightSex = null;
    target.mhoroscope1WaveLottie = null;
    target.mhoroscope2WaveLottie = null;
    target.mImageMale = null;
    target.mImageFemale = null;
    target.mBackgroundLeft = null;
    target.mBackgroundRight = null;

    // Detaches each listener so the views no longer reach the activity through onViewClick.
    viewSelectDate.setOnClickListener(null);
    viewSelectDate = null;
    viewLeftSex.setOnClickListener(null);
    viewLeftSex = null;
    viewRightSex.setOnClickListener(null);
    viewRightSex = null;
    viewMale.setOnClickListener(null);
    viewMale = null;
    viewFemale.setOnClickListener(null);
    viewFemale = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
