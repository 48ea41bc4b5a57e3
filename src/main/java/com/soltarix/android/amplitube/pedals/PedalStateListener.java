/*
 * Receives the parameter number each time a pedal's knob changes.
 */
package com.soltarix.android.amplitube.pedals;

public interface PedalStateListener
{
	void onStateChanged(int param);
}
