/*
 * Type-27 stomp inflated from the overdrive layout with three knobs on parameters 198, 199 and
 * 200, plus an LED and footswitch on parameter 1. Each widget names this pedal as delegate, so a
 * knob turn goes through PedalBase.valueChanged to the state listener and the engine slot. Engine
 * updates come back through onSlotParameterChanged to every widget with that parameter.
 */
package com.soltarix.android.amplitube.pedals;

import android.view.LayoutInflater;

import com.soltarix.android.amplitube.atwidgets.Knob;
import com.soltarix.android.amplitube.atwidgets.Led;
import com.soltarix.android.amplitube.atwidgets.Switch;
import com.soltarix.android.amplitubese.R;

public final class OverdrivePedal extends PedalBase
{
	/**
	 * Filled by setupWidgets, which runs inside the superclass constructor; giving these fields
	 * initializers would reset them after it returns.
	 */
	private Knob overdriveKnob1;
	private Knob overdriveKnob2;
	private Knob overdriveKnob3;

	public OverdrivePedal(LayoutInflater inflater, int pedalId)
	{
		super(inflater, pedalId);
	}

	@Override
	protected final int getLayoutId()
	{
		return R.layout.stomp_overdrive;
	}

	@Override
	protected final void setupWidgets()
	{
		overdriveKnob1 = (Knob)rootView.findViewById(R.id.overdrive_knob1);
		overdriveKnob1.setBaseResource(R.drawable.stomp_overdrive_knob_0000);
		overdriveKnob1.setParameter(198);
		overdriveKnob1.setDelegate(this);
		addWidget(overdriveKnob1);

		overdriveKnob2 = (Knob)rootView.findViewById(R.id.overdrive_knob2);
		overdriveKnob2.setBaseResource(R.drawable.stomp_overdrive_knob_0000);
		overdriveKnob2.setParameter(199);
		overdriveKnob2.setDelegate(this);
		addWidget(overdriveKnob2);

		overdriveKnob3 = (Knob)rootView.findViewById(R.id.overdrive_knob3);
		overdriveKnob3.setBaseResource(R.drawable.stomp_overdrive_knob_0000);
		overdriveKnob3.setParameter(200);
		overdriveKnob3.setDelegate(this);
		addWidget(overdriveKnob3);

		Led led = (Led)rootView.findViewById(R.id.overdrive_led);
		led.setDelegate(this);
		led.setParameter(1);
		addWidget(led);

		Switch s = (Switch)rootView.findViewById(R.id.overdrive_footswitch);
		s.setParameter(1);
		s.setDelegate(this);
		addWidget(s);
	}

	@Override
	public final int getPedalType()
	{
		return 27;
	}
}
