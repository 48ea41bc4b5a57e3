/*
 * Play button handler: toggles the button, then sends the engine 37 or 39 under the button's
 * parameter depending on the new state.
 */
package com.soltarix.android.amplitube;

import android.view.View;

import com.soltarix.android.amplitube.atwidgets.TwoStateButton;

final class PlayButtonClickListener implements View.OnClickListener
{
    private SongControls controls;

    PlayButtonClickListener(SongControls controls)
    {
        this.controls = controls;
    }

    @Override
    public final void onClick(View view)
    {
        TwoStateButton button = (TwoStateButton) view;

        // toggle returning 0 sends 37, any other state sends 39;
        // SongControls.onGlobalParameterChanged maps 39 back to 1 and everything else to 0.
        if(button.toggle() == 0.0F)
            controls.engine.setGlobalParameter(button.getParameter(), 37.0F);
        else
            controls.engine.setGlobalParameter(button.getParameter(), 39.0F);
    }
}
