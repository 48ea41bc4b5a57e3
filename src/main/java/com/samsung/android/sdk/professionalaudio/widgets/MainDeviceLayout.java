/*
 * Specializes the device actions layout for the main device. Construction goes straight to the
 * base class, and the level the base class computes is logged and returned unchanged. The device
 * button is inflated from its own layout with no click handler.
 */
package com.samsung.android.sdk.professionalaudio.widgets;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ImageButton;

import com.samsung.android.sdk.professionalaudio.app.SapaAppService;

import java.lang.ref.WeakReference;

/**
 * UI element represents main devices
 */
class MainDeviceLayout extends DeviceActionsLayout {

    protected MainDeviceLayout(Context context, DeviceActionsLayoutData devData, SapaAppService sapaAppService, boolean isPortrait, int height,
                               ControlBar controlBar, WeakReference connectionHandlerRef) {
        super(context, devData, sapaAppService, isPortrait, height, controlBar, connectionHandlerRef);

    }

    @Override
    protected int calculateLevel() {
        int level = super.calculateLevel();
        Log.d("TAG", String.format("controlbarlevel  %d ", level));
        return level;
    }

    @Override
    protected ImageButton createDeviceButton() {
        // Passing this as parent with attachToRoot false gives the button this layout's params
        // without adding it, so the caller places it.
        ImageButton imgButton = (ImageButton) LayoutInflater.from(getContext()).
                inflate(R.layout.main_app_view, this, false);
        imgButton.setImageDrawable(mData.mInstanceIcon);
        // Short taps are ignored, while long presses stay enabled.
        imgButton.setClickable(false);
        imgButton.setLongClickable(true);
        return imgButton;
    }

}
