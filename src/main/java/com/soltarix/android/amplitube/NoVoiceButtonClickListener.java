/*
 * No-voice button handler: toggles the clicked button and passes its new state to the engine under
 * that button's parameter.
 */
package com.soltarix.android.amplitube;

import android.view.View;

import com.soltarix.android.amplitube.atwidgets.TwoStateButton;

final class NoVoiceButtonClickListener implements View.OnClickListener
{
    private SongControls controls;

    NoVoiceButtonClickListener(SongControls controls)
    {
        this.controls = controls;
    }

    @Override
    public final void onClick(View view)
    {
        // The cast requires the view to be a TwoStateButton; controls serves only as the route to
        // the engine.
        TwoStateButton button = (TwoStateButton) view;
        controls.engine.setGlobalParameter(button.getParameter(), button.toggle());
    }
}
