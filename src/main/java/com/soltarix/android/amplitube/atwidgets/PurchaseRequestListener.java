package com.soltarix.android.amplitube.atwidgets;

/**
 * Implemented by the host activity: asks it to open the store or the account page when a locked
 * stomp or amp is chosen.
 */
public interface PurchaseRequestListener {
    void openStompStore();

    void openAmpStore();

    void openGlobalMenu();
}
