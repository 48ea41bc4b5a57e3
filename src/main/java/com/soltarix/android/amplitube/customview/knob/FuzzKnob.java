/*
 * Knob subclass that only supplies its own drawable resource id through getBaseResources; each of
 * the three constructors hands its arguments to the matching Knob constructor.
 */
package com.soltarix.android.amplitube.customview.knob;

import android.content.Context;
import android.util.AttributeSet;

import com.soltarix.android.amplitube.atwidgets.Knob;
import com.soltarix.android.amplitubese.R;

public class FuzzKnob extends Knob {

	public FuzzKnob(Context context) {
		super(context);
	}

	public FuzzKnob(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FuzzKnob(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected int getBaseResources() {
		return R.drawable.stomp_fuzz_knob_0000;
	}

}
