package com.soltarix.android.globalmenu;

public interface MenuCallback {

    /**
     * Called from MenuLauncher.notifyReady().
     */
    void onReady();

}
