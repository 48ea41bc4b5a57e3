/*
 * Specializes the device actions layout for an ordinary device, whose button toggles that device's
 * actions. Construction is passed unchanged to the base class. createDeviceButton inflates
 * app_view, shows the instance icon and installs a click listener. On each tap the listener reads
 * mIsExpanded to choose between collapse and expand, so every tap flips the current state.
 */
package com.samsung.android.sdk.professionalaudio.widgets;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import com.samsung.android.sdk.professionalaudio.app.SapaAppService;

import java.lang.ref.WeakReference;

/**
 * UI element represents ordinary device in control bar
 */
class OrdinaryDeviceLayout extends DeviceActionsLayout {
    /**
     * Log tag for the click listener below.
     */
    static String TAG = "professionalaudioconnection:widget:j:OrdinaryDeviceLayout";

    protected OrdinaryDeviceLayout(Context context, DeviceActionsLayoutData devData, SapaAppService sapaAppService, boolean isPortrait, int height,
                                   ControlBar controlBar, WeakReference connectionHandlerRef) {
        super(context, devData, sapaAppService, isPortrait, height, controlBar, connectionHandlerRef);

    }

    @Override
    protected ImageButton createDeviceButton() {
        // Inflated with this as parent but not attached, so the caller decides where the button
        // goes.
        ImageButton imgButton = (ImageButton) LayoutInflater.from(getContext()).
                inflate(R.layout.app_view, this, false);
        imgButton.setImageDrawable(mData.mInstanceIcon);
        imgButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.d(TAG, "Device " + mData.mSapaApp + " clicked.");
                // The state is read at tap time, not captured when the listener is built.
                if (mIsExpanded) {
                    OrdinaryDeviceLayout.this.collapse();
                } else {
                    OrdinaryDeviceLayout.this.expand();
                }
            }
        });
        return imgButton;
    }

}
