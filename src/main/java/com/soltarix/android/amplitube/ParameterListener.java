package com.soltarix.android.amplitube;

/**
 * Held weakly, so keep a strong reference while updates are wanted.
 */
public interface ParameterListener {
	public void onSlotParameterDisplayChanged(int i, int j, String s);

	public void onSlotEffectChanged(int i, int j);

	public void onSlotParameterChanged(int i, int j, float f);

	public void onGlobalParameterDisplayChanged(int i, String s);

	public void onGlobalParameterChanged(int i, float f);
}
