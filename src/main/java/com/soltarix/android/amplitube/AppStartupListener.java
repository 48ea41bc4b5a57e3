/*
 * Reacts to store events at startup. Each callback tells the global menu it is ready. A successful
 * restore marks the first sync done. A product update schedules one more product load when
 * isSyncFirstTime reports false.
 */
package com.soltarix.android.amplitube;

import android.os.Handler;

import com.soltarix.android.amplitube.preferences.UserPreferences;
import com.soltarix.android.billing.StoreListener;

final class AppStartupListener implements StoreListener {
    final MainApp app;

    AppStartupListener(MainApp app2) {
        app = app2;
    }

    @Override
    public final void onPurchasesRestored(boolean success) {
    	if(success)
    		UserPreferences.getInstance().markSyncFirstTimeDone(app.appContext, true);
        app.globalMenu.notifyReady();
    }

    @Override
    public final void onItemPurchased() {
        app.globalMenu.notifyReady();
    }

    @Override
    public final void onProductsUpdated() {
        app.globalMenu.notifyReady();
        if(!UserPreferences.getInstance().isSyncFirstTime()){
        	// new Handler() binds to the calling thread's Looper, so this callback must arrive on
        	// a thread that has one; the task runs 2000 ms later.
        	new Handler().postDelayed(new DelayedInitTask(this), 2000L);
        }
    }
 }
