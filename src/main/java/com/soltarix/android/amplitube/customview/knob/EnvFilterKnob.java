/*
 * Knob subclass adding nothing but the drawable resource id from getBaseResources; each
 * constructor passes its arguments to the matching Knob constructor unchanged.
 */
package com.soltarix.android.amplitube.customview.knob;

import android.content.Context;
import android.util.AttributeSet;

import com.soltarix.android.amplitube.atwidgets.Knob;
import com.soltarix.android.amplitubese.R;

public class EnvFilterKnob extends Knob {

	public EnvFilterKnob(Context context) {
		super(context);
	}

	public EnvFilterKnob(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EnvFilterKnob(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Returns the same drawable as ChorusKnob.
	 */
	@Override
	protected int getBaseResources() {
		return R.drawable.iphone4_stomps_octavedials_octavedial0000;
	}

}
