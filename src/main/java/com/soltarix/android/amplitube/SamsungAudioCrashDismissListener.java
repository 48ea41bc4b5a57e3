/*
 * Closes the dialog on any button press; the owner passed to the constructor is not stored.
 */
package com.soltarix.android.amplitube;

import android.content.DialogInterface;

final class SamsungAudioCrashDismissListener implements DialogInterface.OnClickListener {
	SamsungAudioCrashDismissListener(SamsungAudioCrashDialog owner) {

	}

	public final void onClick(DialogInterface dialog, int whichButton) {

		dialog.dismiss();
	}
}
