package com.fc.facemaster.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.fc.facemaster.R;

/**
 * Shrinks everything from the first '.' to the end of the text, for example the ".5" in "8.5".
 */
public class SeparateSizeTextView extends FontTextView {
  private float relativeSize;

  public SeparateSizeTextView(Context context) {
    this(context, null);
  }

  public SeparateSizeTextView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SeparateSizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SeparateSizeTextView);
    relativeSize = typedArray.getFloat(0, 0.7f);
    typedArray.recycle();
    // Text from the layout was spanned before relativeSize was read, so it is set again here.
    setText(getText().toString());
  }

  @Override
  public void setText(CharSequence text, TextView.BufferType type) {
    // The override also runs during super construction, before relativeSize is read; the
    // constructor sets that early text again.
    if (!TextUtils.isEmpty(text)) {
      String str = text.toString();
      if (str.contains(".")) {
        SpannableString spannableString = new SpannableString(str);
        // The span starts at the dot itself, so the dot is shrunk along with the decimals.
        spannableString.setSpan(new RelativeSizeSpan(relativeSize), str.indexOf("."), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text = spannableString;
      }
    }
    super.setText(text, type);
  }
}
