/*
 * Handles the Samsung IAP inbox reply that SamsungStore.loadProducts requests. On success each
 * returned entry is merged into the store as a bought, priced item, the ids seen so far are saved
 * under "cache" in the "StoreCache" preferences, and the notifier is told that purchases were
 * restored. The SamsungStore constructor reads that saved string back on the next start.
 */
package com.soltarix.android.billing;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.sec.android.iap.lib.listener.OnGetInboxListener;
import com.sec.android.iap.lib.vo.ErrorVo;
import com.sec.android.iap.lib.vo.InboxVo;

import java.util.ArrayList;

final class InboxListener implements OnGetInboxListener {
	private SamsungStore store;
	/**
	 * Never cleared, so the cache written below holds every id received since this listener was
	 * created, repeats included.
	 */
	private ArrayList<String> itemIds;
	
	InboxListener(SamsungStore store) {
		this.store = store;
		this.itemIds = new ArrayList<String>();
	}

	@Override
	public void onGetItemInbox(ErrorVo error, ArrayList<InboxVo> list) {
		boolean result;
		if (error != null && error.getErrorCode() == 0) {
			result = true;
			if (list != null && list.size() > 0) {
				for (final InboxVo obj: list) {
					InAppItem item = store.findItem(obj.getItemId());
					if(item==null) item = new InAppItem();
					item.sku = obj.getItemId();
					// For example, a price of 0.99 with unit USD gives "0.99 USD".
					item.price = obj.getItemPrice().toString() + " " + obj.getCurrencyUnit();
					item.name = obj.getItemName();
					item.bought = true;
					item.priced = true;
					store.putItem(item);
					itemIds.add(item.sku);
				}
			}
			if (itemIds != null) {
				String strIds = "";
				for (String s : itemIds) {
					// Each id is followed by ";", so ids A and B are stored as "A;B;", and the
					// constructor's split drops the trailing empty piece.
					strIds += s + ";";
				}
				SharedPreferences sharedPref = store.getContext().getSharedPreferences("StoreCache", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = sharedPref.edit();
				editor.putString("cache", strIds);
				editor.commit();
			}
		} else {
			result = false;
			Log.e("Store", "SamsungStore: Error code " + error.getErrorCode() + " - " + error.getErrorString() + " - " + error.getExtraString());
		}
		// Reached on both branches, so the notifier hears back on success and failure, with the
		// store's current items.
		store.notifier.notifyPurchasesRestored(result, store.getItems2());
	}
}
