/*
 * Runs the object in billingClient through a queue with one request at a time. The setup, sync and
 * buy listeners write busy, billingReady, pendingSku and pendingRequest directly and then call
 * processQueue again, so processQueue is the only place a request is started. A pending purchase
 * takes priority over queued sku syncs, and syncs go out in batches of at most batchSize. Skus are
 * stored with the prefix plus "." and stripped again in the JavaScript output.
 */
package com.soltarix.android.billing;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;

public final class PlayStore extends BillingStore
{
	/**
	 * Passed with every purchase call and returned by getRequestCode.
	 */
	private static int purchaseRequestCode = 101010;
	private static int batchSize = 20;				
			
	private com.a.a.a.a.d billingClient;
	private com.a.a.a.a.j syncListener = new PlayStoreSyncListener(this);
	private com.a.a.a.a.h buyListener = new PlayStoreBuyListener(this);
	
	/**
	 * True while a request is outstanding; the listeners clear it in their callbacks before
	 * calling processQueue.
	 */
	boolean busy;
	/**
	 * Set by the setup listener and replaced after every sync; until it is true, requests only
	 * accumulate.
	 */
	boolean billingReady;
	/**
	 * Prefixed sku of the purchase waiting to start or finish; the buy listener clears it.
	 */
	String pendingSku;
	
	/**
	 * Skus in the sync batch in flight; the sync listener reads it and then clears it.
	 */
	ArrayList pendingRequest;
	
	public PlayStore(Context context, String key)
	{
		super(context);

		pendingRequest = new ArrayList();
		
		Log.d("Store", "PlayStore: connection...");		
		billingClient = new com.a.a.a.a.d(context, key);
		billingClient.a(false);
		
		com.a.a.a.a.i setupListener = new PlayStoreSetupListener(this);
		// Setup completes asynchronously in PlayStoreSetupListener, and anything requested before
		// then waits in queue.
		billingClient.a(setupListener);
		Log.d("Store", "PLAYSTORE: starting setup...");
	}
		
	/**
	 * Adds the prefix directly rather than through withPrefix and skips duplicates; a null list
	 * just runs processQueue.
	 */
	private void addSkus(ArrayList itemIds)
	{
		if (itemIds == null)
		{
			itemIds = new ArrayList();
		}

		for (Iterator it = itemIds.iterator(); it.hasNext();)
		{
			String itemId = (String)it.next();
			
			if (!queue.contains(prefix + itemId))
			{	
				queue.add(prefix + itemId); //adding sku in queue for sync
			}
		}
		
		processQueue();
	}	
	
	final void processQueue()
	{
		if (!billingReady)
		{
			Log.e("Store", "PLAYSTORE: in-app billing not available");
		}
		else if (busy)
		{
			Log.v("Store", "PLAYSTORE: wait the end of the transaction to submit new requests to the store...");
		}
		else if (pendingSku != null)
		{
			// busy is set before the call so that any processQueue reached in the meantime waits
			// instead of starting a second request.
			busy = true;
			billingClient.a(getActivity(), pendingSku, "inapp", purchaseRequestCode, buyListener, "");
			Log.d("Store", "PLAYSTORE: start buy process for item sku: " + pendingSku);
		}
		else
		{
			// Copying first and removing afterwards avoids shifting indices during the copy. With
			// 45 queued skus, the first 20 go out, the next 20 after that sync's callback, then
			// the last 5.
			for(int cont = 0; cont < Math.min(queue.size(), batchSize); cont++)
			{
				Log.v("Store", "PLAYSTORE: add " + queue.get(cont) + " in the request list;");
				pendingRequest.add(queue.get(cont));
			}
			
			for(Iterator it = pendingRequest.iterator(); it.hasNext();)
			{
				String sku = (String)it.next();
				queue.remove(sku);
			}
				
			if (pendingRequest.size() > 0)
			{
				busy = true;
				billingClient.a(true, pendingRequest, syncListener);
				Log.d("Store", "PLAYSTORE: start queryInventoryAsync() for " + pendingRequest.size() + " in-apps");
			}
			else
			{
				Log.v("Store", "PLAYSTORE: finish requests");
			}
		}
	}
	
	/**
	 * Stores the prefixed sku; the purchase starts now if the store is ready and idle, otherwise
	 * when a listener next calls processQueue.
	 */
	public final void purchase(String key) 
	{
		pendingSku = prefix + key;		
		processQueue();
	}
	
	public final void loadProducts(ArrayList itemIds) 
	{	
		addSkus(itemIds);	
	}
	
	public final boolean onActivityResult(int requestCode, int resultCode, Intent data) 
	{	
		return billingClient.a(requestCode, resultCode, data);
	}

	public final void restorePurchases(ArrayList productIds) 
	{
		addSkus(productIds);
	}

	/**
	 * Removes every occurrence of the prefix, so with prefix "dev." 'dev.gems' becomes 'gems'.
	 */
	public final String getPurchasedItemsJs(String globalId) 
	{
		String r = super.getPurchasedItemsJs(globalId);
		
		r = r.replace(prefix, "");
		Log.d("Store", "PLAYSTORE: getPurchasedItemsForJavascript for GlobalMenu: " + r);
		
		return r;
	}

	/**
	 * Unknown skus are stored unpriced until a sync fills them in; they are queued with no
	 * duplicate check, so a sku can be queued twice.
	 */
	public final void setPrices(String productIds) 
	{	
		String[] products = productIds.split(",");	
		
		Log.d("Store", "PLAYSTORE: getPrices from GlobalMenu: " + productIds);
		
		for (String s: products)
		{
			String sku = prefix + s;
			InAppItem item = findItem(sku);
			
			if(item == null)
			{
				item = new InAppItem();
				item.name = s;
				item.sku = sku;
				
				putItem(item);
			}
			
			queue.add(sku);
		}
		
		processQueue();
	}
	
	public final String getPriceList()
	{	
		String r = super.getPriceList();
		r = r.replace(prefix, "");
		Log.d("Store", "PLAYSTORE: getPriceListForJavascript for GlobalMenu: " + r);
		
		return r;
	}
	
	@Override
	public final int getRequestCode()
	{
		return purchaseRequestCode;
	}
	
	public final void setPrefix(String prefix)
	{
		// Appends a dot: "dev" becomes "dev.", and that is what both withPrefix and direct
		// concatenation use.
		super.prefix = prefix + ".";
	}
}
