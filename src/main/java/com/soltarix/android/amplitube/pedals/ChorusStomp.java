/*
 * Chorus pedal with type code 0x0015, inflated from stomp_chorus. setupWidgets finds three knobs,
 * an LED and a footswitch in rootView. It gives each one its parameter number, makes this pedal
 * its delegate and registers it with addWidget. All three knobs share one dial image set.
 */
package com.soltarix.android.amplitube.pedals;

import android.view.LayoutInflater;

import com.soltarix.android.amplitube.atwidgets.Knob;
import com.soltarix.android.amplitube.atwidgets.Led;
import com.soltarix.android.amplitube.atwidgets.Switch;
import com.soltarix.android.amplitubese.R;

public final class ChorusStomp extends PedalBase {

	private Knob knob1;
	private Knob knob2;
	private Knob knob3;
	
	public ChorusStomp(LayoutInflater inflater, int type) { super(inflater, type); }
	
	@Override
	public final int getPedalType() {
		return 0x0015;
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.stomp_chorus;
	}

	@Override
	protected final void setupWidgets() {
		// The cast needs the layout to hold a Knob under this id. Knobs one to three are bound to
		// parameters 178, 179 and 180 in order.
		knob1 = (Knob)rootView.findViewById(R.id.chorus_knob1);		
		knob1.setBaseResource(R.drawable.iphone4_stomps_octavedials_octavedial0000);
		knob1.setParameter(178);
		knob1.setDelegate(this);
		addWidget(knob1);
		
		knob2 = (Knob)rootView.findViewById(R.id.chorus_knob2);		
		knob2.setBaseResource(R.drawable.iphone4_stomps_octavedials_octavedial0000);
		knob2.setParameter(179);
		knob2.setDelegate(this);
		addWidget(knob2);
		
		knob3 = (Knob)rootView.findViewById(R.id.chorus_knob3);		
		knob3.setBaseResource(R.drawable.iphone4_stomps_octavedials_octavedial0000);
		knob3.setParameter(180);
		knob3.setDelegate(this);
		addWidget(knob3);		
		
		// The LED and the footswitch are both bound to parameter 1, as on the other pedals here.
		Led led = (Led)rootView.findViewById(R.id.chorus_led);
		led.setDelegate(this);
		led.setParameter(1);
		addWidget(led);
		
		Switch footswitch = (Switch)rootView.findViewById(R.id.chorus_footswitch);
		footswitch.setParameter(1);
		footswitch.setDelegate(this);
		addWidget(footswitch);		
	}


}
