/*
 * Shared base for stomp pedals that ties layout widgets to one engine slot in both directions. The
 * constructor asks the subclass for a layout, inflates it, lets setupWidgets bind widgets to
 * parameters, then registers as a parameter listener. A widget change arrives in valueChanged and
 * is written to the slot. Engine changes for the slot reach onSlotParameterChanged and update
 * every widget whose parameter matches.
 */
package com.soltarix.android.amplitube.pedals;

import android.view.LayoutInflater;
import android.view.View;

import com.soltarix.android.amplitube.EngineController;
import com.soltarix.android.amplitube.MainApp;
import com.soltarix.android.amplitube.ParameterListener;
import com.soltarix.android.amplitube.atwidgets.ButtonEventListener;
import com.soltarix.android.amplitube.atwidgets.Knob;
import com.soltarix.android.amplitube.atwidgets.ParameterControl;

import java.util.ArrayList;
import java.util.List;

public abstract class PedalBase
	implements ButtonEventListener, ParameterListener
{
	protected View rootView;
	private EngineController controller;
	private List widgets;
	protected int pedalId;
	private PedalStateListener stateListener;

	public PedalBase(LayoutInflater inflator, int _pedalId)
	{
		controller = MainApp.getInstance().getEngine();
		// Layout id 0 means the pedal has no view; such pedals skip setup and are never registered
		// with the engine.
		rootView = getLayoutId() == 0 ? null : inflator.inflate(getLayoutId(), null);
		widgets = new ArrayList();
		pedalId = _pedalId;

		if (rootView != null)
		{
			setupWidgets();
			// Registered after setup so the widget list is complete before the first callback.
			controller.addParameterListener(this);
		}
	}

	@Override
	public void onSlotParameterChanged(int slotId, int param, float value)
	{
		if (slotId != pedalId)
			return;

		List widgetList = widgets;
		int size = widgetList.size();
		for (int i = 0; i < size; i++)
		{
			ParameterControl widget = (ParameterControl)widgetList.get(i);
			// Every match is updated, e.g. parameter 1 refreshes both a footswitch and an LED.
			if (widget.getParameter() == param)
				widget.setValue(value);
		}
	}

	@Override
	public final void onGlobalParameterChanged(int param, float value)
	{
	}

	protected final void addKnob(int knobID, int resource, int param)
	{
		Knob knob = (Knob)rootView.findViewById(knobID);
		knob.setBaseResource(resource);
		knob.setParameter(param);
		knob.setDelegate(this);
		addWidget(knob);
	}

	@Override
	public final void onSlotEffectChanged(int slotId, int effectId)
	{
	}

	@Override
	public final void onSlotParameterDisplayChanged(int slotId, int param, String displayString)
	{
	}

	@Override
	public void onGlobalParameterDisplayChanged(int param, String displayString)
	{
	}

	protected final void addWidget(ParameterControl widget)
	{
		if (widgets.contains(widget))
			return;

		widgets.add(widget);
	}

	protected abstract int getLayoutId();

	protected abstract void setupWidgets();

	public abstract int getPedalType();

	public final View getView()
	{
		return rootView;
	}

	@Override
	public final void valueChanged(ParameterControl widget, float value)
	{
		// setStateListener must be called before any knob changes, as the listener is used here
		// without a null check.
		if (widget instanceof Knob)
			stateListener.onStateChanged(widget.getParameter());
		controller.setSlotParameter(pedalId, widget.getParameter(), value);
	}

	public final void setStateListener(PedalStateListener listener)
	{
		stateListener = listener;
	}

}
