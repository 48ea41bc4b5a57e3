package com.soltarix.android.amplitube.pedals;

import android.view.LayoutInflater;

/**
 * Type code 0x0024. It has no layout resource and adds no widgets.
 */
public final class CompStomp extends PedalBase {

	public CompStomp(LayoutInflater inflater, int type) { super(inflater, type); }
	
	@Override
	public final int getPedalType() {
		return 0x0024;
	}

	@Override
	protected final int getLayoutId() {
		return 0;
	}

	@Override
	protected final void setupWidgets() {
		
	}


}
