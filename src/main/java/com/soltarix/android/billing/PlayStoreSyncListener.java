/*
 * Handles the reply to one sync batch: for each sku in pendingRequest it takes details and
 * purchase from the inventory, updates price, bought and priced on the matching item and stores
 * it. It then clears the batch and busy, notifies listeners and calls processQueue for the next
 * batch.
 */
package com.soltarix.android.billing;

import android.util.Log;

import java.util.Iterator;

final class PlayStoreSyncListener implements com.a.a.a.a.j
{
	private PlayStore owner;
	
	PlayStoreSyncListener(PlayStore owner)
	{
		this.owner = owner;
	}

	@Override
	public final void a(com.a.a.a.a.k result, com.a.a.a.a.l inventory) 
	{	
		boolean success = false;
		Log.d("Store", "PLAYSTORE: finish sync!!!");		
		// Replaced after every sync, so a false value here stops further requests at the
		// processQueue call below.
		owner.billingReady = result.b();
		
		if (result.c())
		{	
        	Log.e("Store", "PLAYSTORE: Handle error: " + result);
        }
		else
		{
			success = true;
			
        	for (Iterator it = owner.pendingRequest.iterator(); it.hasNext();)
        	{
        		String sku = (String)it.next();
        		com.a.a.a.a.n skuDetails = inventory.a(sku);
        		com.a.a.a.a.m purchase = inventory.b(sku);
        		
        		if(skuDetails != null)
        		{
        			// Looked up by the sku the details report. Items not in the catalogue are
        			// created here, with the prefix removed to form the name.
        			InAppItem item = owner.findItem(skuDetails.a());
        			
        			if(item == null)
    				{	
        				Log.d("Store", "PLAYSTORE: found an item not load from TwinCodes : " + skuDetails.a());
            			item = new InAppItem();
            			item.sku = skuDetails.a();
            			item.name = item.sku.replace(owner.prefix, "");
    				}

        			item.price = skuDetails.b().toString();
        			
        			// bought is never reset from true, so locally added purchases and propagated
        			// children survive a sync.
        			if(!item.bought)
        			{
        				Log.d("Store", "PLAYSTORE: found an item : " + skuDetails.a());
            			item.bought = (purchase != null);
            			
            			if (item.bought)
        	    		{
            				Log.e("Store","PLAYSTORE: found an item purchased: " + skuDetails.a());
        	    		}
        			} 
            	
    				item.priced = true;
    				
    				owner.putItem(item);    				
        		}
        		else
        		{
        			Log.e("Store", sku + " not found");
        		}
        	}
        }
		
		// Cleared after every requested sku has been handled, or the query failed, so the next
		// batch starts empty.
		owner.pendingRequest.clear();
		// Cleared before notifying, so a listener that calls purchase can start it at once.
		owner.busy = false;
		
		if (owner.notifier != null)
    	{
			Log.e("Store", "PLAYSTORE: notify finish sync");
			// Restored purchases receive the whole catalogue, while updated products receive only
			// the visible items.
			owner.notifier.notifyPurchasesRestored(success, owner.items2);
    		owner.notifier.notifyProductsUpdated(success, owner.getVisibleItems());
    	}
    	else
    	{
    		Log.e("Store", "Attezione! Listener non settato!!!");
    	}
		
		owner.processQueue();
    }	
}
