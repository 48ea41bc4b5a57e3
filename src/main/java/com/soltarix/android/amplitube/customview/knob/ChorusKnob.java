/*
 * Knob subclass whose only behaviour of its own is the drawable resource id returned from
 * getBaseResources; each constructor passes its arguments unchanged to the matching Knob
 * constructor.
 */
package com.soltarix.android.amplitube.customview.knob;

import android.content.Context;
import android.util.AttributeSet;

import com.soltarix.android.amplitube.atwidgets.Knob;
import com.soltarix.android.amplitubese.R;

public class ChorusKnob extends Knob {

	public ChorusKnob(Context context) {
		super(context);
	}

	public ChorusKnob(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ChorusKnob(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Returns the same drawable as EnvFilterKnob.
	 */
	@Override
	protected int getBaseResources() {
		return R.drawable.iphone4_stomps_octavedials_octavedial0000;
	}

}
