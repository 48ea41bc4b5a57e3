/*
 * Click listener that opens the global menu on the activity it was given, whichever view was
 * clicked.
 */
package com.soltarix.android.amplitube;

import android.view.View;

final class GlobalMenuButtonListener implements View.OnClickListener {
    private MainActivity mainActivity;

    GlobalMenuButtonListener(MainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public final void onClick(View v) {
        mainActivity.showGlobalMenu();
    }
}
