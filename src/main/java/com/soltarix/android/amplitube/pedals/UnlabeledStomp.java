package com.soltarix.android.amplitube.pedals;

import android.view.LayoutInflater;

/**
 * Shares type code 0x0015 with ChorusStomp. It has no layout resource and adds no widgets.
 */
public final class UnlabeledStomp extends PedalBase {

	public UnlabeledStomp(LayoutInflater inflater, int type) { super(inflater, type); }
	
	@Override
	public final int getPedalType() {
		return 0x0015;
	}

	@Override
	protected final int getLayoutId() {
		return 0;
	}

	@Override
	protected final void setupWidgets() {
		
	}


}
