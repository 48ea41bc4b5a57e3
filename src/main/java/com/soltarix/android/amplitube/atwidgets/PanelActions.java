package com.soltarix.android.amplitube.atwidgets;

/**
 * Hooks for a panel being opened, closed or reset.
 */
public interface PanelActions {
    void onPanelOpened();

    void onPanelClosed();

    void onPanelReset();
}
