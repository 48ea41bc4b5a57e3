/*
 * Click handler for the Accessories tab: passes the storefooterurl link for the accessories page
 * to handleUrl, which loads it unless it is already showing.
 */
package com.soltarix.android.globalmenu;

import android.view.View;

final class AccessoriesButtonListener implements View.OnClickListener {
    private GlobalMenuActivity activity;
    AccessoriesButtonListener(GlobalMenuActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        this.activity.handleUrl(MenuConstants.storeFooterAccessoriesUrl);
    }
}
