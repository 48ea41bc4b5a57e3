/*
 * Each click flips the button's on flag and reports 1 or 0 to the delegate. With no delegate, the
 * button refreshes itself.
 */
package com.soltarix.android.amplitube.atwidgets;

import android.view.View;

final class TwoStateClickListener implements View.OnClickListener {
	
	private TwoStateButton button;
	
	TwoStateClickListener(TwoStateButton b) {
		button = b;
	}
	
	@Override
	public final void onClick(View v) {
		button.on = !button.on;
		
		if (button.delegate != null) {
			button.delegate.valueChanged(button, button.on ? 1.0f : 0.0f);
		} else {
			button.refresh();
		}
	}

}
