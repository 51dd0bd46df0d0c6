/*
 * Lays out a horizontal row of star images built from styled attributes. Every rating change
 * removes and rebuilds all children, marking each star full, half or empty against rating. The
 * useDefaultDrawables attribute replaces any star drawables given in XML with the built-in set.
 */
package com.fc.facemaster.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fc.facemaster.R;

public class ScoreRatingBar extends LinearLayout {

  private int starCount;
  private int fullStarRes;
  private int halfStarRes;
  private int emptyStarRes;
  private int starWidth;
  private int starHeight;
  private int starSpacing;
  private float rating;

  public ScoreRatingBar(Context context) {
    this(context, null);
  }

  public ScoreRatingBar(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ScoreRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setOrientation(HORIZONTAL);
    setGravity(Gravity.CENTER);

    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ScoreRatingBar);

    starCount = typedArray.getInt(7, 5);
    fullStarRes = typedArray.getResourceId(1, 0);
    halfStarRes = typedArray.getResourceId(2, 0);
    emptyStarRes = typedArray.getResourceId(5, 0);
    starWidth = typedArray.getDimensionPixelSize(6, LayoutParams.WRAP_CONTENT);
    starHeight = typedArray.getDimensionPixelSize(3, LayoutParams.WRAP_CONTENT);
    starSpacing = typedArray.getDimensionPixelSize(4, 0);
    rating = typedArray.getFloat(0, 0f);

    boolean useDefaultDrawables = typedArray.getBoolean(8, false);

    typedArray.recycle();

    if (useDefaultDrawables) {
      fullStarRes = R.drawable.hy;
      halfStarRes = R.drawable.hz;
      emptyStarRes = R.drawable.i0;
    }

    updateStars();
  }

  private void updateStars() {
    // Rebuilding from scratch means a new rating never leaves stale stars behind.
    if (getChildCount() > 0) {
      removeAllViews();
    }

    // Without an empty-star drawable, only stars that carry some rating are created: rating 3.5
    // gives ceil 4 stars. With one, starCount stars are always shown.
    int stars = (emptyStarRes > 0) ? starCount : (int) Math.ceil(rating);

    for (int i = 0; i < stars; i++) {
      ImageView starImageView = new ImageView(getContext());

      // For rating 3.5 with five stars, positions 0 to 2 are full. Position 3 has 4 - 3.5 = 0.5 <
      // 1 and is half, and position 4 is empty.
      if (i + 1 <= rating) {
        // 全星
        if (fullStarRes > 0) {
          starImageView.setImageResource(fullStarRes);
        }
      } else if (i + 1 - rating < 1) {
        // 半星
        if (halfStarRes > 0) {
          starImageView.setImageResource(halfStarRes);
        }
      } else {
        // 空星
        if (emptyStarRes > 0) {
          starImageView.setImageResource(emptyStarRes);
        }
      }

      LayoutParams params = new LayoutParams(starWidth, starHeight);
      // Spacing is a left margin on every star but the first.
      if (i != 0) {
        params.leftMargin = starSpacing;
      }
      addView(starImageView, params);
    }
  }

  public void setRating(float rating) {
    this.rating = rating;
    updateStars();
  }
}
