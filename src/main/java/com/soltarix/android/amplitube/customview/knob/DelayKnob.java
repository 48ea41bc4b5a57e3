/*
 * Knob subclass that differs from its parent only in the drawable resource id given by
 * getBaseResources; each of its three constructors forwards its arguments to the matching Knob
 * constructor.
 */
package com.soltarix.android.amplitube.customview.knob;

import android.content.Context;
import android.util.AttributeSet;

import com.soltarix.android.amplitube.atwidgets.Knob;
import com.soltarix.android.amplitubese.R;

public class DelayKnob extends Knob {

	public DelayKnob(Context context) {
		super(context);
	}

	public DelayKnob(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DelayKnob(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected int getBaseResources() {
		return R.drawable.iphone4_stomps_delaydials_creamchickendial0000;
	}

}
