/*
 * Holds the request assigned to a target and supplies empty lifecycle and load callbacks, so
 * subclasses override only the ones they need.
 */
package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.Request;

/**
 * @param <Z> The type of resource that will be loaded into this target.
 */
@Deprecated
public abstract class BaseTarget<Z> implements Target<Z> {
  /**
   * Set through setRequest and returned unchanged by getRequest; null until set.
   */
  private Request request;
  @Override
  public void setRequest(Request request) {
    this.request = request;
  }

  @Override
  public Request getRequest() {
    return request;
  }

  @Override
  public void onLoadStarted(Drawable placeholder) { }

  @Override
  public void onLoadFailed(Drawable placeholder) { }

  @Override
  public void onStart() { }

  @Override
  public void onLoadCleared(Drawable placeholder) { }

  @Override
  public void onStop() { }

  @Override
  public void onDestroy() { }
}
