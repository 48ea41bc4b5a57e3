package com.soltarix.android.amplitube;

import com.soltarix.android.billing.StoreManager;

import java.util.ArrayList;

final class DelayedInitTask implements Runnable {
	private AppStartupListener listener;
	
	DelayedInitTask(AppStartupListener list){
		listener = list;
	}
	
    @Override
    public final void run() {
   	 
   	 // Calls loadProducts with a null list when the delay set in onProductsUpdated expires.
   	 StoreManager.getInstance(listener.app.appContext).loadProducts((ArrayList) null);
   	 
    }
}
