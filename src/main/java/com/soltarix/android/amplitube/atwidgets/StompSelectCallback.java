/*
 * Receives the parameter id of a clicked selector button. CabSelector calls it before its
 * delegate.
 */
package com.soltarix.android.amplitube.atwidgets;

public interface StompSelectCallback {
    void onStompSelected(int param);
}
