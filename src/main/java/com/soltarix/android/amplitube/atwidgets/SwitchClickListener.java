/*
 * Each click flips the switch's value between 0 and 1 and reports it to the delegate; any nonzero
 * value becomes 0.
 */
package com.soltarix.android.amplitube.atwidgets;

import android.view.View;

final class SwitchClickListener implements View.OnClickListener {

	private Switch switchView;

	SwitchClickListener(Switch s) {
		switchView = s;
	}

	@Override
	public final void onClick(View v) {
		if (switchView.value == 0.0f) {
			switchView.value = 1.0f;
		} else {
			switchView.value = 0.0f;
		}

		switchView.delegate.valueChanged(switchView, switchView.value);
	}

}
