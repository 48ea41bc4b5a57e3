package com.soltarix.android.globalmenu;

import android.util.Log;

/**
 * Runnable created by the JavaScript interface object.
 */
final class PendingLoadTask implements Runnable {
    /**
     * Javascript global menu object
     */
    private GlobalMenuActivity.JsObject jsObject;
    /**
     * The value handed to the session
     */
    private String url;

    /**
     * Constructor
     *
     * @param jsObject the source {@link GlobalMenuActivity.JsObject}
     * @param url the value handed to the session
     */
    PendingLoadTask(GlobalMenuActivity.JsObject jsObject, String url) {
        this.jsObject = jsObject;
        this.url = url;
    }

    /**
     * Unless the activity has already navigated, updates it and hands the value to the session
     */
    @Override
    public final void run() {
        if (!this.jsObject.activity.hasNavigated) {
            this.jsObject.activity.loadPendingUrl(true);
            this.jsObject.activity.session.setPrices(this.url);
            Log.d(MenuConstants.logTag, this.url);
        }
    }
}
