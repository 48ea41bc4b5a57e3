/*
 * Receives the outcome of a purchase started by processQueue, clears the purchase state, updates
 * the catalogue through onItemBought on the non-error path, tells listeners and lets queued work
 * continue.
 */
package com.soltarix.android.billing;

import android.util.Log;

final class PlayStoreBuyListener implements com.a.a.a.a.h
{
	private PlayStore owner;
	
	PlayStoreBuyListener(PlayStore owner)
	{
		this.owner = owner;
	}

	@Override
	public final void a(com.a.a.a.a.k result, com.a.a.a.a.m purchase)
	{
		// Cleared before notifying, so the processQueue call at the end can start the next
		// request.
		owner.pendingSku = null;
		owner.busy = false;
		
		Log.d("Store", "PLAYSTORE: finish buy, analyze result..");
		
		if (result.c()) 
		{			
			Log.e("Store", "PLAYSTORE: Handle error: " + result);
	    	
	    	if(owner.notifier != null)
	    	{	
	    		// Failures reach listeners with a null item.
	    		owner.notifier.notifyItemPurchased(false, null);
	    	}
	    }
		else
		{
			// On the non-error path a null purchase changes nothing and notifies nobody.
			if (purchase != null)
			{
				Log.d("Store", "PLAYSTORE: buy element: " + purchase.a());
				
				InAppItem item = owner.onItemBought(purchase.a());
				
				if(owner.notifier != null)
				{	
					owner.notifier.notifyItemPurchased(true, item);
				}
			}
		}
		
		owner.processQueue();
	}
}
