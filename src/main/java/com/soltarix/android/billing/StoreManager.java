/*
 * Process-wide singleton that picks one BillingStore from StoreSettings, seeds it with
 * pre-purchased and free items and forwards the app's billing calls to it. Listeners are kept here
 * and reached through the StoreNotifier handed to the store, so store events flow store, then
 * notifier, then listeners.
 */
package com.soltarix.android.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.soltarix.android.buildconfiguration.StoreSettings;

import java.util.ArrayList;
import java.util.Iterator;

public final class StoreManager
{
	/**
	 * Created by the first getInstance call; that call's context picks the store, and contexts
	 * passed later are ignored.
	 */
	private static StoreManager instance = null;
	private BillingStore store;
	private StoreNotifier notifier = new StoreNotifier(this);
	/**
	 * Package-visible so StoreNotifier can read it; null until the first addListener.
	 */
	ArrayList listeners;
	
	public final int getRequestCode()
	{
		return store.getRequestCode();
	}

	private StoreManager(Context context)
	{
		StoreSettings settings = StoreSettings.getInstance(context);
		// A dummy setting wins; otherwise Google gives 1000 and Samsung gives 1001, and when
		// neither is set the dummy store, 1002, is used.
		int type = (settings.isDummyStore()) ? 1002 : ((settings.isGoogleStore()) ? 1000 : ((settings.isSamsungStore()) ? 1001 : 1002));
		
		BillingStore s = null;
		
		if (type == 1002)
		{
			s = new DummyStore(context);
		}		
		else if (type == 1001)
		{
			s = new SamsungStore(context, StoreSettings.getInstance(context).getApiKey());
		}
		else if (type == 1000)
		{
			s = new PlayStore(context, StoreSettings.getInstance(context).getSandboxKey());
			// Set before items are seeded so that their skus carry the prefix.
			s.setPrefix(StoreSettings.getInstance(context).getDevKey());
		}
		
		store = s;
		store.setNotifier(notifier);
		StoreSettings.getInstance(context);
		store.setShowFree(false);
		StoreSettings.getInstance(context);
		store.setShowPaid(false);

		// Purchased ids go in before free ids while freeAllowed is still false, so an id in both
		// lists ends up not bought, because addFreeItem overwrites bought.
		addPurchasedItems(StoreSettings.getInstance(context).getItems());	
		addFreeItems(StoreSettings.getInstance(context).getItemIds());
	}
	
	public static StoreManager getInstance(Context context)
	{
		if (instance == null)
		{
			instance = new StoreManager(context);
		}
		
		return instance;
	}
	
	private void addFreeItems(ArrayList itemIds)
	{
		if (itemIds != null)
		{
			for(Iterator it = itemIds.iterator(); it.hasNext();)
			{
				String itemId = (String)it.next();
				store.addFreeItem(itemId);
			}
		}
	}
	
	private void addPurchasedItems(ArrayList items)
	{
		if (items != null)
		{
			for(Iterator it = items.iterator(); it.hasNext();)
			{
				String itemId = (String)it.next();
				store.addPurchasedItem(itemId);
			}
		}
	}

	public final void setActivity(Activity activity)
	{
		store.setActivity(activity);
	}
	
	/**
	 * After linking, products are loaded for every store except Samsung, so the skus queued by
	 * loadTwinCodes get synced.
	 */
	public final void loadTwinCodes(Context context, String twinCode)
	{
		store.loadTwinCodes(twinCode);
		
		if (!StoreSettings.getInstance(context).isSamsungStore())
		{
			loadProducts(null);
		}
	}

	/**
	 * Equal listeners are registered once.
	 */
	public final void addListener(StoreListener listener)
	{
		if (listeners == null)
		{
			listeners = new ArrayList();
		}
		
		if (!listeners.contains(listener))
		{
			listeners.add(listener);
		}
	}
	
	public final void purchase(String sku)
	{
		store.purchase(sku);
	}
	
	public final void loadProducts(ArrayList productIds)
	{
		store.loadProducts(null);
	}
	
	public final void setFreeAllowed(boolean freeAllowed)
	{
		store.setFreeAllowed(freeAllowed);
	}
	
	public final void applyFlags(boolean showFree, boolean showPaid)
	{
	}
	
	public final boolean onActivityResult(int requestCode, int resultCode, Intent data)
	{
		return store.onActivityResult(requestCode, resultCode, data);
	}
	
	public final String getPurchasedItemsJs(String globalId)
	{
		return store.getPurchasedItemsJs(globalId);
	}

	public final void clearActivity()
	{
		store.setActivity(null);
	}
	
	public final void removeListener(StoreListener listener)
	{
		if (listeners != null)
		{
			if (listeners.contains(listener))
			{
				listeners.remove(listener);
			}
		}
	}
	
	public final void restorePurchases(ArrayList productIds)
	{
		store.restorePurchases(null);
	}
	
	public final String getItemNames()
	{	
		return store.getItemNames();
	}
	
	public final void setPrices(String prices)
	{
		store.setPrices(prices);
	}
	
	public final String getPriceList()
	{
		return store.getPriceList();
	}

	public final boolean isPurchasable(String sku)
	{
		return store.isPurchasable(sku);
	}
}
