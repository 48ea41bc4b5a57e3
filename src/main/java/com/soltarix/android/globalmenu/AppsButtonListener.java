/*
 * Click handler for the Apps tab: passes the storefooterurl link for the apps page to handleUrl,
 * which loads it unless it is already showing.
 */
package com.soltarix.android.globalmenu;

import android.view.View;

final class AppsButtonListener implements View.OnClickListener {
    private GlobalMenuActivity activity;
    AppsButtonListener(GlobalMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.handleUrl(MenuConstants.storeFooterAppsUrl);
    }
}
