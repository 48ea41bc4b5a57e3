/*
 * Distortion pedal with type code 0x0017, inflated from stomp_distortion. setupWidgets finds four
 * knobs, an LED and a footswitch in rootView. It gives each one its parameter number, makes this
 * pedal its delegate and registers it with addWidget. All four knobs share one dial image set.
 */
package com.soltarix.android.amplitube.pedals;

import android.view.LayoutInflater;

import com.soltarix.android.amplitube.atwidgets.Knob;
import com.soltarix.android.amplitube.atwidgets.Led;
import com.soltarix.android.amplitube.atwidgets.Switch;
import com.soltarix.android.amplitubese.R;

public final class DistortionStomp extends PedalBase {

	private Knob knob1;
	private Knob knob2;
	private Knob knob3;
	private Knob knob4;
	
	public DistortionStomp(LayoutInflater inflater, int type) { super(inflater, type); }
	
	@Override
	public final int getPedalType() {
		return 0x0017;
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.stomp_distortion;
	}

	@Override
	protected final void setupWidgets() {
		// The cast needs the layout to hold a Knob under this id. Knobs one to four are bound to
		// parameters 184 to 187 in order.
		knob1 = (Knob)rootView.findViewById(R.id.distortion_knob1);		
		knob1.setBaseResource(R.drawable.iphone4_stomps_distortiondials_distortiondials0000);
		knob1.setParameter(184);
		knob1.setDelegate(this);
		addWidget(knob1);
		
		knob2 = (Knob)rootView.findViewById(R.id.distortion_knob2);		
		knob2.setBaseResource(R.drawable.iphone4_stomps_distortiondials_distortiondials0000);
		knob2.setParameter(185);
		knob2.setDelegate(this);
		addWidget(knob2);
		
		knob3 = (Knob)rootView.findViewById(R.id.distortion_knob3);		
		knob3.setBaseResource(R.drawable.iphone4_stomps_distortiondials_distortiondials0000);
		knob3.setParameter(186);
		knob3.setDelegate(this);
		addWidget(knob3);
		
		knob4 = (Knob)rootView.findViewById(R.id.distortion_knob4);		
		knob4.setBaseResource(R.drawable.iphone4_stomps_distortiondials_distortiondials0000);
		knob4.setParameter(187);
		knob4.setDelegate(this);
		addWidget(knob4);
		
		// The LED and the footswitch are both bound to parameter 1.
		Led led = (Led)rootView.findViewById(R.id.distortion_led);
		led.setDelegate(this);
		led.setParameter(1);
		addWidget(led);
		
		Switch footswitch = (Switch)rootView.findViewById(R.id.distortion_footswitch);
		footswitch.setParameter(1);
		footswitch.setDelegate(this);
		addWidget(footswitch);		
	}
	
	/**
	 * Overridden with an empty body, so this pedal does nothing when a global parameter's display
	 * name changes.
	 */
	@Override
	public final void onGlobalParameterDisplayChanged(int globalParameterNumber, String displayName) {
	}

}
