/*
 * Callback for the value a Fader reports.
 */
package com.soltarix.android.amplitube.atwidgets;

/**
 * Receives a Fader's new value, both from drags and from a double tap's fixed 0.5.
 */
public interface FaderListener {
	void onValueChanged(Fader fader, float value);
}
