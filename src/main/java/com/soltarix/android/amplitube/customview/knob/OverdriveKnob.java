/*
 * Knob subclass whose only behaviour of its own is the drawable resource id from getBaseResources;
 * each of its constructors forwards its arguments to the matching Knob constructor.
 */
package com.soltarix.android.amplitube.customview.knob;

import android.content.Context;
import android.util.AttributeSet;

import com.soltarix.android.amplitube.atwidgets.Knob;
import com.soltarix.android.amplitubese.R;

public class OverdriveKnob extends Knob {

	public OverdriveKnob(Context context) {
		super(context);
	}

	public OverdriveKnob(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public OverdriveKnob(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected int getBaseResources() {
		return R.drawable.stomp_overdrive_knob_0000;
	}

}
