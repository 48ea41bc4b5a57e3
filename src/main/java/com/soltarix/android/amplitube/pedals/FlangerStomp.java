/*
 * Flanger pedal with type code 0x0018, inflated from stomp_flanger. setupWidgets finds four knobs,
 * an LED and a footswitch in rootView. It gives each one its parameter number, makes this pedal
 * its delegate and registers it with addWidget. All four knobs share one image set.
 */
package com.soltarix.android.amplitube.pedals;

import android.view.LayoutInflater;

import com.soltarix.android.amplitube.atwidgets.Knob;
import com.soltarix.android.amplitube.atwidgets.Led;
import com.soltarix.android.amplitube.atwidgets.Switch;
import com.soltarix.android.amplitubese.R;

public final class FlangerStomp extends PedalBase {

	private Knob knob1;
	private Knob knob2;
	private Knob knob3;
	private Knob knob4;
	
	public FlangerStomp(LayoutInflater inflater, int type) { super(inflater, type); }
	
	@Override
	public final int getPedalType() {
		return 0x0018;
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.stomp_flanger;
	}

	@Override
	protected final void setupWidgets() {
		// The cast needs the layout to hold a Knob under this id. Knobs one and two take
		// parameters 188 and 189.
		knob1 = (Knob)rootView.findViewById(R.id.flanger_knob1);		
		knob1.setBaseResource(R.drawable.stomp_flanger_knob_0000);
		knob1.setParameter(188);
		knob1.setDelegate(this);
		addWidget(knob1);
		
		knob2 = (Knob)rootView.findViewById(R.id.flanger_knob2);		
		knob2.setBaseResource(R.drawable.stomp_flanger_knob_0000);
		knob2.setParameter(189);
		knob2.setDelegate(this);
		addWidget(knob2);
		
		// Knob three takes 191 and knob four takes 190, so the number in a knob's id does not
		// follow its parameter order.
		knob3 = (Knob)rootView.findViewById(R.id.flanger_knob3);		
		knob3.setBaseResource(R.drawable.stomp_flanger_knob_0000);
		knob3.setParameter(191);
		knob3.setDelegate(this);
		addWidget(knob3);
		
		knob4 = (Knob)rootView.findViewById(R.id.flanger_knob4);		
		knob4.setBaseResource(R.drawable.stomp_flanger_knob_0000);
		knob4.setParameter(190);
		knob4.setDelegate(this);
		addWidget(knob4);
		
		// The LED and the footswitch are both bound to parameter 1.
		Led led = (Led)rootView.findViewById(R.id.flanger_led);
		led.setDelegate(this);
		led.setParameter(1);
		addWidget(led);
		
		Switch footswitch = (Switch)rootView.findViewById(R.id.flanger_footswitch);
		footswitch.setParameter(1);
		footswitch.setDelegate(this);
		addWidget(footswitch);		
	}


}
