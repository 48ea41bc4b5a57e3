/*
 * Knob subclass whose sole addition is the drawable resource id it hands back from
 * getBaseResources; all three constructors simply pass their arguments on to the matching Knob
 * constructor.
 */
package com.soltarix.android.amplitube.customview.knob;

import android.content.Context;
import android.util.AttributeSet;

import com.soltarix.android.amplitube.atwidgets.Knob;
import com.soltarix.android.amplitubese.R;

public class DistortionKnob extends Knob {

	public DistortionKnob(Context context) {
		super(context);
	}

	public DistortionKnob(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DistortionKnob(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected int getBaseResources() {
		return R.drawable.iphone4_stomps_distortiondials_distortiondials0000;
	}

}
