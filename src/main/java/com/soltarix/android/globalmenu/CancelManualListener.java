/*
 * Adds nothing to RateCancelListener; a click dismisses the dialog there.
 */
package com.soltarix.android.globalmenu;

/**
 * Closes the dialog.
 */
final class CancelManualListener extends RateCancelListener {
    CancelManualListener(GlobalMenuActivity activity) {
        super(activity);
    }
}
