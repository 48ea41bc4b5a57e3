/*
 * Keeps MainApp's USB audio state in step with USB attach and detach broadcasts; other actions are
 * ignored.
 */
package com.soltarix.android.amplitube;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbManager;

import com.soltarix.android.enginelink.EngineLink;

final class UsbStateReceiver extends BroadcastReceiver {
    private MainApp mainApp;

    UsbStateReceiver(MainApp app) {
        mainApp = app;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(UsbManager.ACTION_USB_DEVICE_ATTACHED)) {
            // On attach the flag is recomputed, since the new device may not be an audio
            // interface; on detach it is cleared without a check.
            mainApp.usbAudioPresent = mainApp.hasUsbAudioInterface();
            // In both cases the mute state follows EngineLink's isUsbHandledBySapa, and
            // updateEngineState runs only after the flag and mute state are set.
            mainApp.setUnmuted(EngineLink.getInstance().isUsbHandledBySapa());
            mainApp.updateEngineState();
        } else if (action.equals(UsbManager.ACTION_USB_DEVICE_DETACHED)) {
            mainApp.usbAudioPresent = false;
            mainApp.setUnmuted(EngineLink.getInstance().isUsbHandledBySapa());
            mainApp.updateEngineState();
        }
    }
}
