/*
 * Shows a fixed warning that the device's professional audio service stopped, asking for a restart
 * before any USB interface is connected. Its single neutral OK button closes it through
 * SamsungAudioCrashDismissListener.
 */
package com.soltarix.android.amplitube;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

public final class SamsungAudioCrashDialog extends DialogFragment {

	public static SamsungAudioCrashDialog newInstance() {
		return new SamsungAudioCrashDialog();
	}

	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("Warning");
		builder.setMessage("Samsung Professional Audio has stopped unexpectedly.\nPlease restart your device and open AmpliTube before connecting any USB interface.");
		SamsungAudioCrashDismissListener dismissListener = new SamsungAudioCrashDismissListener(this);
		builder.setNeutralButton("OK", dismissListener);

		return builder.create();
	}
}
