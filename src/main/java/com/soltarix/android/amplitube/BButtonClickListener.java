/*
 * Click handler for the B button: toggles it and reports the new state to the engine under the
 * button's own parameter.
 */
package com.soltarix.android.amplitube;

import android.view.View;

final class BButtonClickListener implements View.OnClickListener
{
    private SongControls controls;

    BButtonClickListener(SongControls controls)
    {
        this.controls = controls;
    }

    @Override
    public final void onClick(View view)
    {
        float state = controls.bButton.toggle();
        controls.engine.setGlobalParameter(controls.bButton.getParameter(), state);
        // Sends the progress last stored by SongControls.onTick as parameter 26.
        controls.engine.setGlobalParameter(26, controls.playbackProgress);
    }
}
