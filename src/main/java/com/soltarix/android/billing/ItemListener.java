/*
 * Handles the item-list reply that SamsungStore.restorePurchases requests. For each returned id it
 * fills in the name and formatted price, then reports through notifyProductsUpdated when a
 * notifier is set.
 */
package com.soltarix.android.billing;

import android.util.Log;

import com.sec.android.iap.lib.listener.OnGetItemListener;
import com.sec.android.iap.lib.vo.ErrorVo;
import com.sec.android.iap.lib.vo.ItemVo;

import java.util.ArrayList;

final class ItemListener implements OnGetItemListener{
	private SamsungStore store;
	ItemListener(SamsungStore store){
		this.store=store;
	}
	@Override
	public void onGetItem(ErrorVo erVo, ArrayList<ItemVo> items)
	{
		boolean result;
		if (erVo != null && erVo.getErrorCode() == 0) {
			result = true;
			if (items != null && items.size() > 0) {
				for (final ItemVo obj: items) {
					InAppItem item = store.findItem(obj.getItemId());
					if (item == null) {
						item = new InAppItem();
						// Only newly created items start unbought, so an item already marked
						// bought by the cache or the inbox keeps that flag through a price
						// refresh.
						item.bought = false;
					} 
					item.sku = obj.getItemId();
					item.price = obj.getItemPrice().toString() + " " + obj.getCurrencyUnit();
					item.name = obj.getItemName();
					item.priced = true;
					store.putItem(item);
				}
			}
		} else {
			result = false;
			Log.e("Store", "SamsungStore: Error code " + erVo.getErrorCode() + " - " + erVo.getErrorString() + " - " + erVo.getExtraString());
		}
		if (store.notifier != null) store.notifier.notifyProductsUpdated(result, store.getItems2());
	}
}
