/*
 * A ConstraintLayout that inflates its own layout and shows, in its ImageView, the icon named by
 * the first styleable attribute.
 */
package com.fc.facemaster.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fc.facemaster.R;

public class BeautyFaceView extends ConstraintLayout {

    @BindView(R.id.gi)
    ImageView mIconIv;

    public BeautyFaceView(Context context) {
        this(context, null);
    }

    public BeautyFaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates into this view and binds the fields; mIconIv is used below and must be bound
        // first.
        LayoutInflater.from(context).inflate(R.layout.dq, this);
        ButterKnife.bind(this);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BeautyFaceView);
        // Defaults to 0 when the attribute is missing, and setImageResource with 0 leaves the
        // image empty.
        int iconId = typedArray.getResourceId(0, 0);
        typedArray.recycle();

        mIconIv.setImageResource(iconId);
    }
}
