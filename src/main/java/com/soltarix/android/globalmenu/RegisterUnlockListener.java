package com.soltarix.android.globalmenu;

/**
 * Opens the account page, where the user registers.
 */
final class RegisterUnlockListener extends RegisterManualListener {
    RegisterUnlockListener(GlobalMenuActivity activity) {
        super(activity);
    }
}
