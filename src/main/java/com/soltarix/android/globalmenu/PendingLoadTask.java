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
     * The prices the page asks for, handed to the session
     */
    private String prices;

    /**
     * Constructor
     *
     * @param jsObject the source {@link GlobalMenuActivity.JsObject}
     * @param prices the prices handed to the session
     */
    PendingLoadTask(GlobalMenuActivity.JsObject jsObject, String prices) {
        this.jsObject = jsObject;
        this.prices = prices;
    }

    /**
     * Unless the activity has already navigated, updates it and hands the prices to the session
     */
    @Override
    public final void run() {
        if (!this.jsObject.activity.hasNavigated) {
            this.jsObject.activity.loadPendingUrl(true);
            this.jsObject.activity.session.setPrices(this.prices);
            Log.d(MenuConstants.logTag, this.prices);
        }
    }
}
