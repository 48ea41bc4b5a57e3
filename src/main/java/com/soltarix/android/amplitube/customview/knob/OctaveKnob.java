/*
 * Knob subclass that differs from Knob only in the drawable resource id returned from
 * getBaseResources; each constructor passes its arguments unchanged to the matching Knob
 * constructor.
 */
package com.soltarix.android.amplitube.customview.knob;

import android.content.Context;
import android.util.AttributeSet;

import com.soltarix.android.amplitube.atwidgets.Knob;
import com.soltarix.android.amplitubese.R;

public class OctaveKnob extends Knob {

	public OctaveKnob(Context context) {
		super(context);
	}

	public OctaveKnob(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public OctaveKnob(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected int getBaseResources() {
		return R.drawable.iphone4_stomps_noisefilterdials_noisesuppressordial0000;
	}

}
