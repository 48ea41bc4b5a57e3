/*
 * Turns a click on a TwoStateButton into an engine change: the button is toggled, and its new
 * value is sent to the fragment's slot under the parameter the button is bound to.
 */
package com.soltarix.android.amplitube;

import android.view.View;

import com.soltarix.android.amplitube.atwidgets.TwoStateButton;

final class BypassClickListener implements View.OnClickListener {
    private StompSlotFragment fragment;

    BypassClickListener(StompSlotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        float val = ((TwoStateButton) v).toggle();
        fragment.controller.setSlotParameter(fragment.slotNumber, ((TwoStateButton) v).getParameter(), val);
    }
}
