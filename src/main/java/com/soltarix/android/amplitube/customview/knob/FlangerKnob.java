/*
 * Knob subclass whose only change from its parent is the drawable resource id returned by
 * getBaseResources; every constructor forwards its arguments to the matching Knob constructor.
 */
package com.soltarix.android.amplitube.customview.knob;

import android.content.Context;
import android.util.AttributeSet;

import com.soltarix.android.amplitube.atwidgets.Knob;
import com.soltarix.android.amplitubese.R;

public class FlangerKnob extends Knob {

	public FlangerKnob(Context context) {
		super(context);
	}

	public FlangerKnob(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FlangerKnob(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected int getBaseResources() {
		return R.drawable.stomp_flanger_knob_0000;
	}

}
