/*
 * Finishes PlayStore setup: records whether billing is ready and flushes anything queued while
 * setup was running.
 */
package com.soltarix.android.billing;

import android.util.Log;

final class PlayStoreSetupListener implements com.a.a.a.a.i
{
	private PlayStore owner;
	
	PlayStoreSetupListener(PlayStore owner)
	{
		this.owner = owner;
	}

	@Override
	public final void a(com.a.a.a.a.k result) 
	{
		owner.busy = false;
		Log.d("Store", "PLAYSTORE: setup finished");
		// Ready only when result.a() returns 0; otherwise processQueue only logs and the queue
		// stays put.
		owner.billingReady = result.a() == 0;
		Log.d("Store", "PLAYSTORE: in-app billing " + (owner.billingReady ? "available" : "unavailable"));			
		Log.d("Store", "PLAYSTORE: IAB is fully set up! ");
		Log.d("Store", "--------------------------------");
		
		owner.processQueue();
	}	
}
