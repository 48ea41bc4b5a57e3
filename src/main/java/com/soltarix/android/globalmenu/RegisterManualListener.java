/*
 * Every button click, whatever its index, passes an appevent URL built from
 * MenuConstants.accountHost to the activity's handleUrl; RegisterUnlockListener inherits this
 * unchanged.
 */
package com.soltarix.android.globalmenu;

import android.content.DialogInterface;

/**
 * Opens the account page, where the user registers.
 */
class RegisterManualListener implements DialogInterface.OnClickListener {
    private final GlobalMenuActivity activity;

    RegisterManualListener(GlobalMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.handleUrl("appevent://" + MenuConstants.accountHost);
    }
}
