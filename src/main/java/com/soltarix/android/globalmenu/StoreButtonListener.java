/*
 * Click handler for the In Apps tab: loads the resolved store.html file URL straight into the
 * activity's WebView, even when that page is already showing.
 */
package com.soltarix.android.globalmenu;

import android.view.View;

final class StoreButtonListener implements View.OnClickListener {
    private GlobalMenuActivity activity;
    StoreButtonListener(GlobalMenuActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        String storeUrl = this.activity.resolveUrl(MenuConstants.storePage);
        this.activity.webView.loadUrl(storeUrl);
    }
}
