package com.soltarix.android.globalmenu;

/**
 * Told by MenuInitializer when the menu pages or the store pages are ready to show.
 */
public interface Listener {
    void onMenuReady(String indexPage);

    void onStoreReady();
}
