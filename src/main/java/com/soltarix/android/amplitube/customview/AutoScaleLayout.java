/*
 * A RelativeLayout that, when inflation finishes, hands itself and the app's content scale to a
 * helper. It does so only outside the layout editor and only when that scale is not 1.0. The
 * scaleApplied flag stops the call from repeating on the same instance, and isScalePending reports
 * it.
 */
package com.soltarix.android.amplitube.customview;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.soltarix.android.amplitube.MainApp;

public class AutoScaleLayout extends RelativeLayout {
	private boolean scaleApplied = false;

	public AutoScaleLayout(Context context) {
		super(context);
	}

	public AutoScaleLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AutoScaleLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Stays true after inflation when the scale is exactly 1.0, because the flag is set only when
	 * the helper actually runs.
	 */
	public final boolean isScalePending() {
		return !scaleApplied;
	}

	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	protected void onFinishInflate() {
		super.onFinishInflate();
		// Applies the app-wide content scale once, outside the layout editor.
		if ((!isInEditMode()) && (!scaleApplied) && (MainApp.getInstance().contentScale != 1.0f)) {
			android.support.v4.a.a.scaleViewTree(this, MainApp.getInstance().contentScale);
			scaleApplied = true;
		}
	}
}
