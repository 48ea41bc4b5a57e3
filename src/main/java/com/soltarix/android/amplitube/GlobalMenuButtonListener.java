package com.soltarix.android.amplitube;

import android.view.View;

final class ButtonClickListener implements View.OnClickListener {
    private MainActivity mainActivity;

    ButtonClickListener(MainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Every click opens the global menu on MainActivity.
        mainActivity.showGlobalMenu();
    }
}
