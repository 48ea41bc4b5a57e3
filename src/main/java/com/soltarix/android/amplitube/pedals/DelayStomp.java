/*
 * Delay pedal with type code 0x0016, inflated from stomp_delay. setupWidgets finds three knobs, an
 * LED and a footswitch in rootView. It gives each one its parameter number, makes this pedal its
 * delegate and registers it with addWidget. All three knobs share one dial image set.
 */
package com.soltarix.android.amplitube.pedals;

import android.view.LayoutInflater;

import com.soltarix.android.amplitube.atwidgets.Knob;
import com.soltarix.android.amplitube.atwidgets.Led;
import com.soltarix.android.amplitube.atwidgets.Switch;
import com.soltarix.android.amplitubese.R;

public final class DelayStomp extends PedalBase {

	private Knob knob1;
	private Knob knob2;
	private Knob knob3;
	
	public DelayStomp(LayoutInflater inflater, int type) { super(inflater, type); }
	
	@Override
	public final int getPedalType() {
		return 0x0016;
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.stomp_delay;
	}

	@Override
	protected final void setupWidgets() {
		// The cast needs the layout to hold a Knob under this id. Knobs one to three are bound to
		// parameters 181, 182 and 183 in order.
		knob1 = (Knob)rootView.findViewById(R.id.delay_knob1);		
		knob1.setBaseResource(R.drawable.iphone4_stomps_delaydials_creamchickendial0000);
		knob1.setParameter(181);
		knob1.setDelegate(this);
		addWidget(knob1);
		
		knob2 = (Knob)rootView.findViewById(R.id.delay_knob2);		
		knob2.setBaseResource(R.drawable.iphone4_stomps_delaydials_creamchickendial0000);
		knob2.setParameter(182);
		knob2.setDelegate(this);
		addWidget(knob2);
		
		knob3 = (Knob)rootView.findViewById(R.id.delay_knob3);		
		knob3.setBaseResource(R.drawable.iphone4_stomps_delaydials_creamchickendial0000);
		knob3.setParameter(183);
		knob3.setDelegate(this);
		addWidget(knob3);		
		
		Led led = (Led)rootView.findViewById(R.id.delay_led);
		led.setDelegate(this);
		led.setParameter(1);
		addWidget(led);
		
		// The id is used as spelled in the layout resources. The footswitch shares parameter 1
		// with the LED.
		Switch footswitch = (Switch)rootView.findViewById(R.id.delay_footswtich);
		footswitch.setParameter(1);
		footswitch.setDelegate(this);
		addWidget(footswitch);		
	}

}
