/*
 * Warns that a USB audio device is not set up for the device's professional audio mode and
 * explains how to switch it in the notification drawer. The only button, a neutral OK, closes the
 * dialog through UsbAudioWarningDismissListener.
 */
package com.soltarix.android.amplitube;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

public final class UsbAudioWarningDialog extends DialogFragment
{
  public static UsbAudioWarningDialog newInstance()
  {
    return new UsbAudioWarningDialog();
  }

  /**
   * Builds the alert each time the fragment asks for its dialog, so the message and button are
   * never restored from saved state.
   */
  public final Dialog onCreateDialog(Bundle savedInstanceState)
  {
    AlertDialog.Builder builder = new AlertDialog.Builder(
      getActivity());
    builder.setTitle("Warning");
    builder.setMessage("Your USB audio device is not configured to work with Samsung Professional Audio and can not be used by AmpliTube. Please open the Android notification drawer and tap Professional audio system, then select Professional audio in the USB AUDIO DEVICE SETTINGS.");
    UsbAudioWarningDismissListener dismissListener = 
      new UsbAudioWarningDismissListener(this);
    builder.setNeutralButton("OK", dismissListener);

    return builder.create();
  }
}
