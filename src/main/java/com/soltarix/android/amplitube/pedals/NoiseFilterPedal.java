/*
 * Type-31 stomp inflated from the noise-filter layout, with one knob on parameter 208 and a
 * footswitch and LED both on parameter 1. Each widget reports moves to PedalBase, which forwards
 * them to the engine slot.
 */
package com.soltarix.android.amplitube.pedals;

import android.view.LayoutInflater;

import com.soltarix.android.amplitube.atwidgets.Knob;
import com.soltarix.android.amplitube.atwidgets.Led;
import com.soltarix.android.amplitube.atwidgets.Switch;
import com.soltarix.android.amplitubese.R;

public final class NoiseFilterPedal extends PedalBase
{
	public NoiseFilterPedal(LayoutInflater inflater, int pedalId)
	{
		super(inflater, pedalId);
	}

	@Override
	protected final int getLayoutId()
	{
		return R.layout.stomp_noise_filter;
	}

	@Override
	protected final void setupWidgets()
	{
		Knob knob = (Knob)rootView.findViewById(R.id.noise_filter_knob1);
		knob.setBaseResource(R.drawable.iphone4_stomps_octavedials_octavedial0000);
		knob.setParameter(208);
		knob.setDelegate(this);
		addWidget(knob);

		// Switch and LED share parameter 1, so one engine update for it refreshes both.
		Switch s = (Switch)rootView.findViewById(R.id.noise_filter_footswitch);
		s.setParameter(1);
		s.setDelegate(this);
		addWidget(s);

		Led led = (Led)rootView.findViewById(R.id.noise_filter_led);
		led.setDelegate(this);
		led.setParameter(1);
		addWidget(led);
	}

	@Override
	public final int getPedalType()
	{
		return 31;
	}
}
