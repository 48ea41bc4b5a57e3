package com.soltarix.android.amplitube.pedals;

import android.view.LayoutInflater;

/**
 * Type code 0x0020. It has no layout resource and adds no widgets.
 */
public final class BigPigStomp extends PedalBase {

	public BigPigStomp(LayoutInflater inflater, int type) { super(inflater, type); }
	
	@Override
	public final int getPedalType() {
		return 0x0020;
	}

	@Override
	protected final int getLayoutId() {
		return 0;
	}

	@Override
	protected final void setupWidgets() {
		
	}

}
