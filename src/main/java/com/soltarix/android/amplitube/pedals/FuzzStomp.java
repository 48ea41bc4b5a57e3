/*
 * Fuzz pedal with type code 0x001C, inflated from stomp_fuzz. setupWidgets finds two knobs, an LED
 * and a footswitch in rootView. It gives each one its parameter number, makes this pedal its
 * delegate and registers it with addWidget. Both knobs share one image set.
 */
package com.soltarix.android.amplitube.pedals;

import android.view.LayoutInflater;

import com.soltarix.android.amplitube.atwidgets.Knob;
import com.soltarix.android.amplitube.atwidgets.Led;
import com.soltarix.android.amplitube.atwidgets.Switch;
import com.soltarix.android.amplitubese.R;

public final class FuzzStomp extends PedalBase {

	private Knob knob1;
	private Knob knob2;
	
	public FuzzStomp(LayoutInflater inflater, int type) { super(inflater, type); }
	
	@Override
	public final int getPedalType() {
		return 0x001C;
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.stomp_fuzz;
	}

	@Override
	protected final void setupWidgets() {
		// The cast needs the layout to hold a Knob under this id. The two knobs take parameters
		// 201 and 202.
		knob1 = (Knob)rootView.findViewById(R.id.fuzz_knob1);		
		knob1.setBaseResource(R.drawable.stomp_fuzz_knob_0000);
		knob1.setParameter(201);
		knob1.setDelegate(this);
		addWidget(knob1);
		
		knob2 = (Knob)rootView.findViewById(R.id.fuzz_knob2);		
		knob2.setBaseResource(R.drawable.stomp_fuzz_knob_0000);
		knob2.setParameter(202);
		knob2.setDelegate(this);
		addWidget(knob2);
		
		// The LED and the footswitch are both bound to parameter 1.
		Led led = (Led)rootView.findViewById(R.id.fuzz_led);
		led.setDelegate(this);
		led.setParameter(1);
		addWidget(led);
		
		Switch footswitch = (Switch)rootView.findViewById(R.id.fuzz_footswitch);
		footswitch.setParameter(1);
		footswitch.setDelegate(this);
		addWidget(footswitch);		
	}


}
