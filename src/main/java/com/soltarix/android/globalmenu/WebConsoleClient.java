/*
 * Sends each console message from the menu pages to the debug log under the GlobalMenu tag, with
 * its line number and source ID.
 */
package com.soltarix.android.globalmenu;

import android.util.Log;
import android.webkit.WebChromeClient;

final class WebConsoleClient extends WebChromeClient {
    WebConsoleClient(GlobalMenuActivity globalMenuActivity) {}

    @Override
    public final void onConsoleMessage(String message, int line, String sourceID) {
        Log.d(MenuConstants.logTag, message + " -- From line " + line + " of " + sourceID);
    }
}
