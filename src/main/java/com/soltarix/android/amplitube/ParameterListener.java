/*
 * Callbacks that EngineController invokes for each parsed engine update message, carrying the
 * slot, the parameter and the new value or display text.
 */
package com.soltarix.android.amplitube;

public interface ParameterListener {
	public void onSlotParameterDisplayChanged(int slot, int parameter, String text);

	public void onSlotEffectChanged(int slot, int effect);

	public void onSlotParameterChanged(int slot, int parameter, float value);

	public void onGlobalParameterDisplayChanged(int parameter, String text);

	public void onGlobalParameterChanged(int parameter, float value);
}
