/*
 * Dismisses the dialog whatever button is pressed; the owner argument is ignored.
 */
package com.soltarix.android.amplitube;

import android.content.DialogInterface;

final class UsbAudioWarningDismissListener 
  implements DialogInterface.OnClickListener
{
  UsbAudioWarningDismissListener(UsbAudioWarningDialog owner)
  {
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
