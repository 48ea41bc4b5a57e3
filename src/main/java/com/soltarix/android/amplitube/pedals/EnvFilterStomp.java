/*
 * Envelope filter pedal with type code 0x001E, inflated from stomp_env_filter. setupWidgets finds
 * three knobs, an LED and a footswitch in rootView. It gives each one its parameter number, makes
 * this pedal its delegate and registers it with addWidget. All three knobs share one dial image
 * set.
 */
package com.soltarix.android.amplitube.pedals;

import android.view.LayoutInflater;

import com.soltarix.android.amplitube.atwidgets.Knob;
import com.soltarix.android.amplitube.atwidgets.Led;
import com.soltarix.android.amplitube.atwidgets.Switch;
import com.soltarix.android.amplitubese.R;

public final class EnvFilterStomp extends PedalBase {

	private Knob knob1;
	private Knob knob2;
	private Knob knob3;
	
	public EnvFilterStomp(LayoutInflater inflater, int type) { super(inflater, type); }
	
	@Override
	public final int getPedalType() {
		return 0x001E;
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.stomp_env_filter;
	}

	@Override
	protected final void setupWidgets() {
		// The cast needs the layout to hold a Knob under this id. Knobs one to three are bound to
		// parameters 205, 206 and 207 in order.
		knob1 = (Knob)rootView.findViewById(R.id.env_filter_knob1);		
		knob1.setBaseResource(R.drawable.iphone4_stomps_octavedials_octavedial0000);
		knob1.setParameter(205);
		knob1.setDelegate(this);
		addWidget(knob1);
		
		knob2 = (Knob)rootView.findViewById(R.id.env_filter_knob2);		
		knob2.setBaseResource(R.drawable.iphone4_stomps_octavedials_octavedial0000);
		knob2.setParameter(206);
		knob2.setDelegate(this);
		addWidget(knob2);
		
		knob3 = (Knob)rootView.findViewById(R.id.env_filter_knob3);		
		knob3.setBaseResource(R.drawable.iphone4_stomps_octavedials_octavedial0000);
		knob3.setParameter(207);
		knob3.setDelegate(this);
		addWidget(knob3);		
		
		// The LED and the footswitch are both bound to parameter 1.
		Led led = (Led)rootView.findViewById(R.id.env_filter_led);
		led.setDelegate(this);
		led.setParameter(1);
		addWidget(led);
		
		Switch footswitch = (Switch)rootView.findViewById(R.id.env_filter_footswitch);
		footswitch.setParameter(1);
		footswitch.setDelegate(this);
		addWidget(footswitch);		
	}


}
