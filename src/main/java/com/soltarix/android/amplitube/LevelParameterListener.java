/*
 * When a pedal panel reports a state change, rebinds the fragment's level bar to the reported
 * parameter id.
 */
package com.soltarix.android.amplitube;

import com.soltarix.android.amplitube.pedals.PedalStateListener;

final class LevelParameterListener implements PedalStateListener {
    private StompSlotFragment fragment;

    LevelParameterListener(StompSlotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onStateChanged(int parameterID) {
        fragment.levelBar.setParameter(parameterID);
    }
}
