/*
 * Passes the unzip result on to MenuInitializer: a success clears the need-unzip-menu flag and
 * then continues to the store step if that is pending; otherwise notifyFinished runs.
 */
package com.soltarix.android.globalmenu;

import android.util.Log;

public class UnzipResultHandler {
    final MenuInitializer installer;

    UnzipResultHandler(MenuInitializer initializer) {
        this.installer = initializer;
    }

    public void onUnzipComplete(boolean success) {
        // A failed unzip leaves the flag set and goes straight to notifyFinished.
        if(success) {
            ServiceLocator.getFacade().setNeedUnzipMenu(false);
            Log.d("GLOBALMENU", "menu unzipped");
            if(ServiceLocator.getFacade().isNeedUnzipStore()) {
                // The store's ready notice also tells that the menu is ready.
                this.installer.onUnzipFinished();
                return;
            }
        }
        this.installer.notifyFinished();
    }
}
