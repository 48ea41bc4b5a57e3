/*
 * Click handler for the A button: toggles it and reports the new state to the engine under the
 * button's own parameter.
 */
package com.soltarix.android.amplitube;

import android.view.View;

final class AButtonClickListener implements View.OnClickListener
{
    private SongControls controls;

    AButtonClickListener(SongControls controls)
    {
        this.controls = controls;
    }

    @Override
    public final void onClick(View view)
    {
        float state = controls.aButton.toggle();
        controls.engine.setGlobalParameter(controls.aButton.getParameter(), state);
        // Sends the progress last stored by SongControls.onTick as parameter 25.
        controls.engine.setGlobalParameter(25, controls.playbackProgress);
    }
}
