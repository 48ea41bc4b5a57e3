/*
 * A checked toggle shows a new PresetFragment on each click; an unchecked one reselects
 * mainActivity.currentTab.
 */
package com.soltarix.android.amplitube;

import android.view.View;

final class PresetToggleListener implements View.OnClickListener {
    private MainActivity mainActivity;

    PresetToggleListener(MainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (mainActivity.presetToggle.isChecked()) {
            mainActivity.showFragment(new PresetFragment());
        } else {
            mainActivity.selectTab(mainActivity.currentTab);
        }
    }
}
