/*
 * Shows a confirmation dialog with a title, a message and two buttons. The static show methods and
 * Builder.show create a fragment, store the Builder as JSON in its arguments, attach a
 * ButtonListener and display it through showIfNotAdded. initViews parses the Builder back from the
 * arguments and fills the text views. Each button calls the listener before dismissing, and
 * onDismiss drops the listener so that no callback reaches the caller afterwards.
 */
package com.fc.facemaster.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fc.facemaster.R;
import com.fc.lib_common.base.BaseDialogFragment;
import com.fc.lib_common.utils.GsonUtils;

/**
 * 确认dialog
 */
public class AlertDialogFragment extends BaseDialogFragment {

  /**
   * Filled only in initViews from the JSON arguments. It stays null before that, or if parsing
   * returns null.
   */
  private Builder builder;
  /**
   * Held only in this field, not in the arguments, unlike the Builder.
   */
  private ButtonListener buttonListener;

  @BindView(R.id.ss) TextView mTitleTv;
  @BindView(R.id.sr) TextView mTipsTv;
  @BindView(R.id.s2) TextView mNegativeTv;
  @BindView(R.id.sz) TextView mPositiveTv;

  public AlertDialogFragment() {
  }


  public static void show(FragmentManager fragmentManager, String tips,
      ButtonListener listener) {
    // The plain show always passes cancelable as true.
    showWithCancelable(fragmentManager, tips, true, listener);
  }

  public static void showWithCancelable(FragmentManager fragmentManager, String tips, boolean cancelable,
      ButtonListener listener) {
    showWithBuilder(fragmentManager, new Builder().setMessage(tips).setCancelable(cancelable), listener);
  }

  public static void showWithBuilder(FragmentManager fragmentManager, Builder builder,
      ButtonListener listener) {
    AlertDialogFragment fragment = new AlertDialogFragment();
    fragment.setBuilder(builder);
    fragment.setButtonListener(listener);
    fragment.showIfNotAdded(fragmentManager);
  }

  public void setBuilder(Builder builder) {
    Bundle bundle = new Bundle();
    // The Builder travels as a JSON string under "key_builder", which initViews reads back, so its
    // fields must stay serializable by GsonUtils.
    bundle.putString("key_builder", GsonUtils.toJson(builder));
    setArguments(bundle);
  }

  public void setButtonListener(ButtonListener listener) {
    this.buttonListener = listener;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.av;
  }
  @Override
  public int getGravity() {
    return Gravity.CENTER;
  }
  @Override
  protected boolean isCanceledOnTouchOutside() {
    // Returns false while builder is null, that is, until initViews has parsed it.
    return builder != null && builder.cancelable;
  }
  @Override
  public int getWidth() {
    return ViewGroup.LayoutParams.MATCH_PARENT;
  }

  @Override
  protected void initViews(View root) {
    builder = GsonUtils.fromJson(getArguments().getString("key_builder"), Builder.class);
    if (builder == null) return;

    if (!TextUtils.isEmpty(builder.title)){
      mTitleTv.setText(builder.title);
    }else {
      // An empty or missing title falls back to the string resource R.string.ca. An empty message
      // or button text leaves whatever the layout already shows.
      mTitleTv.setText(R.string.ca);
    }

    if (!TextUtils.isEmpty(builder.message)){
      mTipsTv.setText(builder.message);
    }
    if (!TextUtils.isEmpty(builder.negativeText)){
      mNegativeTv.setText(builder.negativeText);
    }
    if (!TextUtils.isEmpty(builder.positiveText)){
      mPositiveTv.setText(builder.positiveText);
    }
    setCancelable(builder.cancelable);

  }

  @OnClick(R.id.s2)
  public void onNegativeClick() {
    if (buttonListener != null) {
      buttonListener.onNegative();
    }
    // dismissAllowingStateLoss lets the click close the dialog even after the host's state has
    // been saved.
    dismissAllowingStateLoss();
  }

  @OnClick(R.id.sz)
  public void onPositiveClick() {
    if (buttonListener != null) {
      buttonListener.onPositive();
    }
    dismissAllowingStateLoss();
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    if (buttonListener != null) {
      buttonListener = null;
    }
  }

  public static class Builder {
    private String title;
    private String message;
    private String negativeText;
    private String positiveText;
    private boolean cancelable;

    public Builder() {
    }

    public Builder setTitle(String title) {
      this.title = title;
      return this;
    }

    public Builder setMessage(String message) {
      this.message = message;
      return this;
    }

    public Builder setNegativeText(String text) {
      this.negativeText = text;
      return this;
    }

    public Builder setPositiveText(String text) {
      this.positiveText = text;
      return this;
    }

    public Builder setCancelable(boolean cancelable) {
      this.cancelable = cancelable;
      return this;
    }

    public void show(FragmentManager fragmentManager, ButtonListener listener) {
      AlertDialogFragment.showWithBuilder(fragmentManager, this, listener);
    }
  }

  /**
   * A class with empty methods rather than an interface, so callers override only the button they
   * need.
   */
  public static class ButtonListener {
    public void onNegative() {
    }
    public void onPositive() {
    }
  }

}
