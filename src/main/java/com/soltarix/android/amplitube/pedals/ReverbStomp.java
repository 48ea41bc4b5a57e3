/*
 * Type-34 stomp with layout id 0, so no view is inflated, no widgets exist, no engine listener is
 * added and getView returns null.
 */
package com.soltarix.android.amplitube.pedals;

import android.view.LayoutInflater;

public final class ReverbStomp extends PedalBase
{
	public ReverbStomp(LayoutInflater inflater, int pedalId)
	{
		super(inflater, pedalId);
	}

	@Override
	protected final int getLayoutId()
	{
		return 0;
	}

	@Override
	protected final void setupWidgets()
	{
	}

	@Override
	public final int getPedalType()
	{
		return 34;
	}
}
