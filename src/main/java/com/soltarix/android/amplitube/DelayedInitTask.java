/*
 * Runnable that asks the StoreManager for the listener's app context to load products, passing
 * null.
 */
package com.soltarix.android.amplitube;

import com.soltarix.android.billing.StoreManager;


final class DelayedInitTask implements Runnable {
	private AppStartupListener listener;
	
	DelayedInitTask(AppStartupListener listener){
		this.listener = listener;
	}
	
    @Override
    public final void run() {
   	 
   	 StoreManager.getInstance(listener.app.appContext).loadProducts(null);
   	 
    }
}
