/*
 * Samsung IAP backend for BillingStore. The constructor seeds the items from ids cached in the
 * "StoreCache" preferences, so earlier purchases count as bought before any reply arrives. The
 * three listeners created here receive the helper's asynchronous replies to purchase, loadProducts
 * and restorePurchases, and they update the items, the cache and the notifier. setPrices registers
 * ids and starts the first item-list request.
 */
package com.soltarix.android.billing;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.soltarix.android.buildconfiguration.StoreSettings;
import com.sec.android.iap.lib.helper.SamsungIapHelper;
import com.sec.android.iap.lib.listener.OnGetInboxListener;
import com.sec.android.iap.lib.listener.OnGetItemListener;
import com.sec.android.iap.lib.listener.OnPaymentListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public final class SamsungStore extends BillingStore {

	private String appId;
	private int mode;
	private OnPaymentListener paymentListener = new PaymentListener(this);
	private OnGetItemListener itemListener = new ItemListener(this);
	private OnGetInboxListener inboxListener = new InboxListener(this);

	public SamsungStore(Context context, String samsungAppId) {
		super(context);
		this.appId = samsungAppId;
		// Samsung IAP mode: 0 commercial, -1 test fail, 1 test success
		this.mode =
			(StoreSettings.getInstance(this.context).isCommercialMode()) ? 0 :
			(StoreSettings.getInstance(this.context).isTestFailMode()) ? -1 :
			(StoreSettings.getInstance(this.context).isTestSuccessMode()) ? 1 : 0;

		Log.d("Store", "SamsungStore: start connection...");
		SharedPreferences sharedPref = getContext().getSharedPreferences("StoreCache", Context.MODE_PRIVATE);
		String strIdsCached = sharedPref.getString("cache", "");
		// Each non-empty piece of the ";"-separated cache becomes a bought, priced item with only
		// its sku set; for example, "A;B;" gives items A and B.
		if (!strIdsCached.isEmpty()) {
			String[] itemIdsCached = strIdsCached.split(";");
			if (itemIdsCached != null) {
				for (int i = 0; i < itemIdsCached.length; i++) {
					if (!itemIdsCached[i].isEmpty()) {
						InAppItem item = new InAppItem();
						item.sku = itemIdsCached[i];
						item.bought = true;
						item.priced = true;
						putItem(item);
					}
				}
			}
		}
	}

	@Override
	public void purchase(final String itemId) {
		// Without an activity no payment starts and no notifier callback is made; otherwise the
		// result arrives at PaymentListener.
		if (getActivity() == null) Log.e("Store", "SamsungStore: activity not setted!!!");
		else SamsungIapHelper.getInstance(getContext(), mode).startPayment(appId, itemId, true, paymentListener);
	}

	@Override
	public void loadProducts(ArrayList<String> itms) {
		// Ids already in the queue are not added again.
		if(itms!=null)
		for(String s:itms) if (!queue.contains(s)) queue.add(s);

		// The inbox query runs up to today's date, formatted as yyyyMMdd in the default locale,
		// and asks for at least 30 entries: a queue of 12 ids requests 30, and a queue of 45
		// requests 45.
		String end = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
		int size = Math.max(30, queue.size());
		SamsungIapHelper.getInstance(getContext(), mode).getItemInboxList(appId, 1, size, "20130101", end, inboxListener);
	}

	@Override
	public void restorePurchases(ArrayList<String> itms) {
		if(itms!=null)
		for(String s:itms) if (!queue.contains(s)) queue.add(s);
		
		// Uses the same page-size rule as loadProducts; the reply goes to ItemListener.
		int size = Math.max(30, queue.size());
		SamsungIapHelper.getInstance(getContext(), mode).getItemList(appId, 1, size, "10", mode, itemListener);
	}

	@Override
	public void setPrices(String prices) {
		// Takes a comma-separated id list. Each unknown id gets a placeholder item so it can be
		// looked up before prices arrive, and every id is queued without a duplicate check. A
		// non-empty queue then triggers an item-list request, whose reply fills in names and
		// prices.
		String[] list = prices.split(",");
		for (String s : list) {
			if (findItem(s) == null) {
				InAppItem item = new InAppItem();
				item.sku = s;
				putItem(item);
			}
			queue.add(s);
		}
		if (queue.size() > 0) restorePurchases(null);
	}

	@Override
	public int getRequestCode() {
		return -1;
	}
}
