/*
 * Positive-button handler of the rate dialog: resolves the rateapp host to a market details link
 * for this package and opens it with a VIEW intent in a new task.
 */
package com.soltarix.android.globalmenu;

import android.content.DialogInterface;
import android.net.Uri;

final class RateDialogListener implements DialogInterface.OnClickListener {
    private GlobalMenuActivity activity;
    RateDialogListener(GlobalMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String ratePath = this.activity.resolveUrl(MenuConstants.rateAppHost);
        this.activity.openInBrowser(Uri.parse(ratePath));
    }
}
