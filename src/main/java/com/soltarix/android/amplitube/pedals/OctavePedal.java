/*
 * Type-29 stomp inflated from the octave layout, wiring two knobs to parameters 203 and 204 plus a
 * footswitch and LED on parameter 1. setupWidgets runs from the PedalBase constructor, and each
 * widget reports to this pedal as delegate. Each widget is also added to the list the base class
 * scans when the engine reports a change.
 */
package com.soltarix.android.amplitube.pedals;

import android.view.LayoutInflater;

import com.soltarix.android.amplitube.atwidgets.Knob;
import com.soltarix.android.amplitube.atwidgets.Led;
import com.soltarix.android.amplitube.atwidgets.Switch;
import com.soltarix.android.amplitubese.R;

public final class OctavePedal extends PedalBase
{
	/**
	 * Assigned in setupWidgets during the superclass constructor; an initializer here would run
	 * afterwards and overwrite them.
	 */
	private Knob octaveKnob1;
	private Knob octaveKnob2;

	public OctavePedal(LayoutInflater inflater, int pedalId)
	{
		super(inflater, pedalId);
	}

	@Override
	protected final int getLayoutId()
	{
		return R.layout.stomp_octave;
	}

	@Override
	protected final void setupWidgets()
	{
		octaveKnob1 = (Knob)rootView.findViewById(R.id.octave_knob1);
		octaveKnob1.setBaseResource(R.drawable.iphone4_stomps_noisefilterdials_noisesuppressordial0000);
		octaveKnob1.setParameter(203);
		octaveKnob1.setDelegate(this);
		addWidget(octaveKnob1);

		octaveKnob2 = (Knob)rootView.findViewById(R.id.octave_knob2);
		octaveKnob2.setBaseResource(R.drawable.iphone4_stomps_noisefilterdials_noisesuppressordial0000);
		octaveKnob2.setParameter(204);
		octaveKnob2.setDelegate(this);
		addWidget(octaveKnob2);

		Switch s = (Switch)rootView.findViewById(R.id.octave_switch);
		s.setParameter(1);
		s.setDelegate(this);
		addWidget(s);

		Led led = (Led)rootView.findViewById(R.id.octave_led);
		led.setDelegate(this);
		led.setParameter(1);
		addWidget(led);
	}

	@Override
	public final int getPedalType()
	{
		return 29;
	}
}
