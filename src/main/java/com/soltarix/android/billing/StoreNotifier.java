/*
 * Passes store events on to StoreManager.listeners by iterating the live list in order. Listeners
 * must not add or remove themselves from inside a callback, since changing an ArrayList during
 * iteration throws ConcurrentModificationException.
 */
package com.soltarix.android.billing;

import java.util.ArrayList;
import java.util.Iterator;

public class StoreNotifier 
{
	final StoreManager manager;

	StoreNotifier(StoreManager m) 
	{		
		this.manager = m;
	}
	
	public void notifyItemPurchased(boolean success, InAppItem item)
	{			
		if (manager.listeners != null)
		{
			Iterator it = manager.listeners.iterator();
			
			while(it.hasNext())
			{
				StoreListener listener = (StoreListener)it.next();
				listener.onItemPurchased();
			}
		}
	}
			
	public void notifyProductsUpdated(boolean success, ArrayList items)
	{	
		if (manager.listeners != null)
		{
			Iterator it = manager.listeners.iterator();
			
			while(it.hasNext())
			{
				StoreListener listener = (StoreListener)it.next();	
				
				// Null entries are skipped here and in notifyPurchasesRestored.
				if(listener != null)
				{
					listener.onProductsUpdated();
				}
			}
		}
	}
	
	public void notifyPurchasesRestored(boolean success, ArrayList items)
	{
		if (manager.listeners != null)
		{
			Iterator it = manager.listeners.iterator();
			
			while(it.hasNext())
			{
				StoreListener listener = (StoreListener)it.next();
				
				if(listener != null)
				{
					// Only the success flag reaches listeners; the item list stays here.
					listener.onPurchasesRestored(success);
				}
			}
		}
	}
}
