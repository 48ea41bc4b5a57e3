package com.soltarix.android.amplitube;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hands a change of the system volume to the app, which forwards it to the engine.
 */
final class VolumeReceiver extends BroadcastReceiver {
    private MainApp app;

    VolumeReceiver(MainApp app) {
        this.app = app;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        this.app.updateVolume();
    }
}
