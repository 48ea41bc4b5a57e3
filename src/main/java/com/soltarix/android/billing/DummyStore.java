/*
 * Simulates a store with no back end, completing every request at once on the calling thread.
 * loadProducts, restorePurchases and setPrices add ids to queue without duplicates, then
 * refreshItemList turns each queued id into a priced item with a fixed price, empties queue and
 * notifies listeners. purchase marks the item bought straight away and always reports success.
 */
package com.soltarix.android.billing;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;

public final class DummyStore extends BillingStore 
{	

	public DummyStore(Context context) 
	{
		super(context);
		Log.d("Store", "DummyStore: start simulation store...");
	}

	/**
	 * The sku is used as given, without the prefix; an unknown sku yields a null item that is
	 * still reported as a success.
	 */
	public final void purchase(String sku) 
	{
		InAppItem item = onItemBought(sku);
		
		if (notifier != null)
		{
			notifier.notifyItemPurchased(true, item);
		}
	}
	
	public final void loadProducts(ArrayList itemIds) 
	{
		if (itemIds != null)
		{
			for(Iterator it = itemIds.iterator(); it.hasNext();)
			{
				String s = (String)it.next();
				
				if (!queue.contains(s))
				{	
					queue.add(s);
				}
			}
		}		
		
		refreshItemList();		
	}
	
	/**
	 * Ids are not prefixed here, so they become skus unchanged; each one is priced and stored, and
	 * queue is cleared afterwards so the next call starts empty.
	 */
	private void refreshItemList()
	{	
		for(Iterator it = queue.iterator(); it.hasNext();)
		{		
			String sku = (String)it.next();
			InAppItem item = findItem(sku);
			
			if (item == null)
			{
				item = new InAppItem();
				item.bought = false;
				item.name = sku;
				item.sku = sku;
				items2.add(item);
			}
			
			item.priced = true;
			item.price = "\u20ac 0,01";
			
			putItem(item);
		}
		
		queue.clear();
		Log.d("Store", "DummyStore: refreshItemList products");	
		
		if(notifier != null)
		{		
			notifier.notifyProductsUpdated(true, getUnpurchasedItems());
			notifier.notifyPurchasesRestored(true, getVisibleItems());
		}
	}

	public final boolean onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		return true;
	}

	public final void restorePurchases(ArrayList productIds) 
	{
		if (productIds != null)
		{
			for(Iterator it = productIds.iterator(); it.hasNext();)
			{
				String s = (String)it.next();
				
				if (!queue.contains(s))
				{	
					queue.add(s);
				}
			}
		}		
		
		refreshItemList();
	}

	public final void setPrices(String productIds) 
	{
		// productIds must be non-null; it is split on commas with no trimming.
		String[] strings = productIds.split(",");
		
		for(String s : strings)
		{
			if (!queue.contains(s))
			{	
				queue.add(s);
			}
		}

		refreshItemList();
	}
	
	@Override
	public final int getRequestCode()
	{
		// -1 marks that this store starts no activity requests of its own.
		return -1;
	}
}
