/*
 * Pedal with type code 0x0014 that inflates stomp_empty and registers no widgets, since
 * setupWidgets does nothing.
 */
package com.soltarix.android.amplitube.pedals;

import android.view.LayoutInflater;

import com.soltarix.android.amplitubese.R;

public final class EmptyStomp extends PedalBase {

	public EmptyStomp(LayoutInflater inflater, int type) { super(inflater, type); }
	
	@Override
	public final int getPedalType() {
		return 0x0014;
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.stomp_empty;
	}

	@Override
	protected final void setupWidgets() {
		
	}


}
