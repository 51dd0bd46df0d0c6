/*
 * Connects a MoodProgressView to its child views: the constructor looks up the number text, the
 * gradient progress view and the title text inside source and stores them on the target, and
 * unbind() later clears those references.
 */
package com.fc.facemaster.module.dailyface.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fc.facemaster.R;
import com.fc.facemaster.widget.VerticalGradientView;

public class MoodProgressView_ViewBinding implements Unbinder {
	private MoodProgressView target;

	public MoodProgressView_ViewBinding(MoodProgressView target, View source) {
		this.target = target;

		target.mNumFtv = Utils.findRequiredViewAsType(source, R.id.mc, "field 'mNumFtv'", TextView.class);
		target.mProgressVgv = Utils.findRequiredViewAsType(source, R.id.n9, "field 'mProgressVgv'",
				VerticalGradientView.class);
		target.mTitleFtv = Utils.findRequiredViewAsType(source, R.id.qq, "field 'mTitleFtv'", TextView.class);
	}

	@Override
	public void unbind() {
		MoodProgressView target = this.target;
		// A second unbind() finds target already null and throws instead of passing silently.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mNumFtv = null;
		target.mProgressVgv = null;
		target.mTitleFtv = null;
	}
}
