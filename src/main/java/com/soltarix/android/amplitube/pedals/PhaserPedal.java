/*
 * Type-25 stomp inflated from the phaser layout, with one knob on parameter 192 and a footswitch
 * and LED both on parameter 1. Each widget reports to this pedal, which relays changes to its
 * engine slot. The shared parameter 1 keeps switch and LED in step when the engine updates it.
 */
package com.soltarix.android.amplitube.pedals;

import android.view.LayoutInflater;

import com.soltarix.android.amplitube.atwidgets.Knob;
import com.soltarix.android.amplitube.atwidgets.Led;
import com.soltarix.android.amplitube.atwidgets.Switch;
import com.soltarix.android.amplitubese.R;

public final class PhaserPedal extends PedalBase
{
	public PhaserPedal(LayoutInflater inflater, int pedalId)
	{
		super(inflater, pedalId);
	}

	@Override
	protected final int getLayoutId()
	{
		return R.layout.stomp_phaser;
	}

	@Override
	protected final void setupWidgets()
	{
		Knob knob = (Knob)rootView.findViewById(R.id.phaser_knob1);
		knob.setBaseResource(R.drawable.stomp_phasers_knob_0000);
		knob.setParameter(192);
		knob.setDelegate(this);
		addWidget(knob);

		Switch s = (Switch)rootView.findViewById(R.id.phaser_footswitch);
		s.setParameter(1);
		s.setDelegate(this);
		addWidget(s);

		Led led = (Led)rootView.findViewById(R.id.phaser_led);
		led.setDelegate(this);
		led.setParameter(1);
		addWidget(led);
	}

	@Override
	public final int getPedalType()
	{
		return 25;
	}
}
