/*
 * Click handler for the wah image that advances the three-position state and redraws it.
 */
package com.soltarix.android.amplitube.pedals;

import android.view.View;

final class WahPedalClickListener
	implements android.view.View.OnClickListener
{
	private WahPedal wahPedal;

	WahPedalClickListener(WahPedal _wahPedal)
	{
		wahPedal = _wahPedal;
	}

	// Cycles the slider through its three positions
	@Override
	public final void onClick(View view)
	{
		// Cycle order is mode 1, then state 1, then state 2, then state 0; any other wahMode makes
		// a click do nothing.
		if(wahPedal.wahMode == 1)
		{
			wahPedal.setWahState(1);
			wahPedal.updateImage();
		}else if(wahPedal.wahMode == 0 && wahPedal.wahSide == 0)
		{
			wahPedal.setWahState(2);
			wahPedal.updateImage();
		} else if(wahPedal.wahMode == 0 && wahPedal.wahSide == 1)
		{
			wahPedal.setWahState(0);
			wahPedal.updateImage();
		}
	}
}
