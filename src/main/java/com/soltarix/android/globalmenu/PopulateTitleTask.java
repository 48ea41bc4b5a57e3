package com.soltarix.android.globalmenu;

import android.util.Log;

/**
 * Runnable created by the JavaScript interface object that sets the action bar title.
 */
final class PopulateTitleTask implements Runnable {
    /**
     * Javascript global menu object
     */
    private GlobalMenuActivity.JsObject jsObject;
    /**
     * The title to set
     */
    private String title;

    /**
     * Constructor
     *
     * @param jsObject the source {@link GlobalMenuActivity.JsObject}
     * @param title the title to set
     */
    PopulateTitleTask(GlobalMenuActivity.JsObject jsObject, String title) {
        this.jsObject = jsObject;
        this.title = title;
    }

    /**
     * Sets the activity title
     */
    @Override
    public final void run() {
        Log.d(MenuConstants.logTag, "populate_title: " + this.title);

        if (this.jsObject.activity.getActionBar() != null) {
            this.jsObject.activity.getActionBar().setTitle(this.title);
        }
    }
}
