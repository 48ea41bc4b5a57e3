/*
 * Click handler that takes SettingsActivity.stateIndex, computes the next of three states and
 * sends it to the engine as parameter 7.
 */
package com.soltarix.android.amplitube;

import android.view.View;

final class CycleModeClickListener implements View.OnClickListener
{
    private SettingsActivity activity;

    CycleModeClickListener(SettingsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        // Wraps after the last state: 0 gives 1, 1 gives 2, 2 gives 0.
        int nextState = (activity.stateIndex + 1) % 3;
        MainApp.getInstance().getEngine().setGlobalParameter(7, nextState);
    }
}
