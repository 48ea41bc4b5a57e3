package com.soltarix.android.globalmenu;

import android.content.DialogInterface;

/**
 * Opens the account page, where the user registers.
 */
final class RegisterUnlockListener implements DialogInterface.OnClickListener {
    private final GlobalMenuActivity activity;

    RegisterUnlockListener(GlobalMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.handleUrl("appevent://" + MenuConstants.accountHost);
    }
}
