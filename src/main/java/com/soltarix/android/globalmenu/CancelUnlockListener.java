/*
 * Same behaviour as RateCancelListener; only the type name differs.
 */
package com.soltarix.android.globalmenu;

/**
 * Closes the dialog.
 */
final class CancelUnlockListener extends RateCancelListener {
    CancelUnlockListener(GlobalMenuActivity activity) {
        super(activity);
    }
}
