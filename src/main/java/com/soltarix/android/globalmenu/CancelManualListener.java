package com.soltarix.android.globalmenu;

import android.content.DialogInterface;

/**
 * Closes the dialog.
 */
final class CancelManualListener implements DialogInterface.OnClickListener {
    CancelManualListener(GlobalMenuActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
