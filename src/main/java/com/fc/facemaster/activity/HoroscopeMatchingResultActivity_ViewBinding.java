/*
 * Binds the views of a horoscope matching result screen to fields of the activity. The constructor
 * looks up each view by id in the given source view and assigns it to the matching field, and
 * unbind later nulls every one of those fields. The constructor needs the layout to be present in
 * source, and unbind may be called only once per binding.
 */
package com.fc.facemaster.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fc.facemaster.R;
import com.fc.facemaster.widget.CommonHeaderView;
import com.fc.facemaster.widget.ProgressRing;

public class HoroscopeMatchingResultActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the activity; it is set to null on unbind, which is how a second call
   * is detected.
   */
  private HoroscopeMatchingResultActivity target;

  public HoroscopeMatchingResultActivity_ViewBinding(HoroscopeMatchingResultActivity target,
      View source) {
    this.target = target;

    // Each lookup is required: findRequiredView and findRequiredViewAsType throw if the id is
    // absent from source, and the AsType variant also casts. A layout missing one of these ids
    // therefore fails here instead of leaving a null field to fail later.
    target.mHeaderChv = Utils.findRequiredViewAsType(source, R.id.fx, "field 'mHeaderChv'", CommonHeaderView.class);
    target.overallDetail = Utils.findRequiredView(source, R.id.mh, "field 'overallDetail'");
    target.loveDetail = Utils.findRequiredView(source, R.id.ki, "field 'loveDetail'");
    target.valueDetail = Utils.findRequiredView(source, R.id.t_, "field 'valueDetail'");
    target.leftHoroscope = Utils.findRequiredViewAsType(source, R.id.gc, "field 'leftHoroscope'", ImageView.class);
    target.rightHoroscope = Utils.findRequiredViewAsType(source, R.id.g9, "field 'rightHoroscope'", ImageView.class);
    target.overallProgress = Utils.findRequiredViewAsType(source, R.id.dc, "field 'overallProgress'", ProgressRing.class);
    target.loveProgress = Utils.findRequiredViewAsType(source, R.id.db, "field 'loveProgress'", ProgressRing.class);
    target.valueProgress = Utils.findRequiredViewAsType(source, R.id.dd, "field 'valueProgress'", ProgressRing.class);
    target.overallScore = Utils.findRequiredViewAsType(source, R.id.mi, "field 'overallScore'", TextView.class);
    target.loveScore = Utils.findRequiredViewAsType(source, R.id.kr, "field 'loveScore'", TextView.class);
    target.valueScore = Utils.findRequiredViewAsType(source, R.id.ta, "field 'valueScore'", TextView.class);
    target.mBackgroundLeft = Utils.findRequiredViewAsType(source, R.id.gb, "field 'mBackgroundLeft'", ImageView.class);
    target.mBackgroundRight = Utils.findRequiredViewAsType(source, R.id.g8, "field 'mBackgroundRight'", ImageView.class);
    target.leftSex = Utils.findRequiredViewAsType(source, R.id.jr, "field 'leftSex'", ImageView.class);
    target.rightSex = Utils.findRequiredViewAsType(source, R.id.ns, "field 'rightSex'", ImageView.class);
  }

  @Override
  public void unbind() {
    HoroscopeMatchingResultActivity target = this.target;
    // Clearing twice is treated as a usage error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree once unbinding has
    // happened.
    target.mHeaderChv = null;
    target.overallDetail = null;
    target.loveDetail = null;
    target.valueDetail = null;
    target.leftHoroscope = null;
    target.rightHoroscope = null;
    target.overallProgress = null;
    target.loveProgress = null;
    target.valueProgress = null;
    target.overallScore = null;
    target.loveScore = null;
    target.valueScore = null;
    target.mBackgroundLeft = null;
    target.mBackgroundRight = null;
    target.leftSex = null;
    target.rightSex = null;
  }
}
