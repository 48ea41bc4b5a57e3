/*
 * Dismisses whichever dialog was clicked, for any button; the activity passed in is not kept.
 */
package com.soltarix.android.globalmenu;

import android.content.DialogInterface;

/**
 * Closes the dialog.
 */
class RateCancelListener implements DialogInterface.OnClickListener {
    RateCancelListener(GlobalMenuActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
