/*
 * Forwards level bar moves to the engine as a parameter of the fragment's slot.
 */
package com.soltarix.android.amplitube;

import com.soltarix.android.amplitube.atwidgets.ButtonEventListener;
import com.soltarix.android.amplitube.atwidgets.ParameterControl;

final class LevelChangeListener implements ButtonEventListener {
    private StompSlotFragment fragment;

    LevelChangeListener(StompSlotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void valueChanged(ParameterControl control, float v) {
        // Parameter 0 means the bar has no parameter bound yet, so moves made before binding are
        // dropped.
        if(control.getParameter()!=0)
            fragment.controller.setSlotParameter(fragment.slotNumber, control.getParameter(), v);
    }
}
