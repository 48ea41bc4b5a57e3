/*
 * Negative-button handler for the save-preset dialog; it takes the fragment but does nothing, so
 * clicking Back only closes the dialog.
 */
package com.soltarix.android.amplitube;

import android.content.DialogInterface;

final class CancelPresetClickListener implements DialogInterface.OnClickListener
{
    CancelPresetClickListener(PresetFragment fragment) {}

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // Canceled.
    }
}
