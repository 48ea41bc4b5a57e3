/*
 * Receives the outcome of SamsungStore.purchase. On error code 0 it marks the item bought in the
 * store, appends its id to the cached id string and reports the item. Any other result reports
 * failure with a null item.
 */
package com.soltarix.android.billing;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.sec.android.iap.lib.listener.OnPaymentListener;
import com.sec.android.iap.lib.vo.ErrorVo;
import com.sec.android.iap.lib.vo.PurchaseVo;

final class PaymentListener implements OnPaymentListener {
	private SamsungStore store;

	PaymentListener(SamsungStore store) {
		this.store = store;
	}

	@Override
	public void onPayment(ErrorVo error, PurchaseVo obj) {
		if (error != null && error.getErrorCode() == 0) {
			boolean result = true;
			String itId = obj.getItemId();
			InAppItem item = store.onItemBought(itId);
			SharedPreferences sharedPref = store.getContext().getSharedPreferences("StoreCache", Context.MODE_PRIVATE);
			String itemIds = sharedPref.getString("cache", "");
			// A ";" goes before the id, so an empty cache becomes ";A"; the constructor splits
			// that into an empty piece and "A" and skips the empty one.
			itemIds += ";" + obj.getItemId();
			SharedPreferences.Editor editor = sharedPref.edit();
			editor.putString("cache", itemIds);
			editor.commit();
			if (store.notifier != null) store.notifier.notifyItemPurchased(result, item);
		} else if (error != null && error.getErrorCode() == 1) {
			boolean result = false;
			if (store.notifier != null) store.notifier.notifyItemPurchased(result, null);
		} else {
			boolean result = false;
			if (store.notifier != null) store.notifier.notifyItemPurchased(result, null);
			Log.e("Store", "SamsungStore: Error code " + error.getErrorCode() + " - " + error.getErrorString() + " - " + error.getExtraString());
		}
	}
}
