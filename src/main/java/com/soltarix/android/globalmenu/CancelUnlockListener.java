package com.soltarix.android.globalmenu;

import android.content.DialogInterface;

/**
 * Closes the dialog.
 */
final class CancelUnlockListener implements DialogInterface.OnClickListener {
    CancelUnlockListener(GlobalMenuActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
