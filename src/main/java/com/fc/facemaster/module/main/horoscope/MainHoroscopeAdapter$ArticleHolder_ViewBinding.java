/*
 * Connects an ArticleHolder to its item view: the constructor looks up the required image and
 * title views by id and stores them in the holder's fields, and unbind clears those fields again.
 * Unbind may run only once, because a second call finds target null and throws.
 */
package com.fc.facemaster.module.main.horoscope;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fc.facemaster.R;

public class MainHoroscopeAdapter$ArticleHolder_ViewBinding implements Unbinder {
  private MainHoroscopeAdapter.ArticleHolder target;

  public MainHoroscopeAdapter$ArticleHolder_ViewBinding(MainHoroscopeAdapter.ArticleHolder target,
      View source) {
    this.target = target;

    target.imgIv = Utils.findRequiredViewAsType(source, R.id.gt, "field 'imgIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.qs, "field 'titleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MainHoroscopeAdapter.ArticleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIv = null;
    target.titleTv = null;
  }
}
