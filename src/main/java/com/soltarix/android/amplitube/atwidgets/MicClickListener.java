/*
 * Each click toggles the mic's value between 176 and 177 and reports it to the delegate; any value
 * other than 176 becomes 176.
 */
package com.soltarix.android.amplitube.atwidgets;

import android.view.View;

final class MicClickListener implements View.OnClickListener {

	private Mic mic;

	MicClickListener(Mic mic) {
		this.mic = mic;
	}

	@Override
	public final void onClick(View v) {
		if (mic.value == 176.0f) {
			mic.value = 177.0f;
		} else {
			mic.value = 176.0f;
		}

		mic.delegate.valueChanged(mic, mic.value);
	}

}
