// Stand-in for the Samsung in-app purchase service (a billing service, not rebuilt). It answers unpaid: the
// purchase inbox is empty, the item list is empty and a payment fails with error 1. Only a test's own call
// (addTestPurchase) puts a purchase into the inbox.
package com.sec.android.iap.lib.helper;

import android.content.Context;
import com.sec.android.iap.lib.listener.OnGetInboxListener;
import com.sec.android.iap.lib.listener.OnGetItemListener;
import com.sec.android.iap.lib.listener.OnPaymentListener;
import com.sec.android.iap.lib.vo.ErrorVo;
import com.sec.android.iap.lib.vo.InboxVo;
import com.sec.android.iap.lib.vo.ItemVo;
import java.util.ArrayList;

public class SamsungIapHelper {
  private static final SamsungIapHelper instance = new SamsungIapHelper();
  private static final ArrayList<String> inbox = new ArrayList<String>();

  public static SamsungIapHelper getInstance(Context context, int mode) {
    return instance;
  }

  /** Test hook: the inbox holds a purchase of this item from now on. */
  public static void addTestPurchase(String itemId) {
    inbox.add(itemId);
  }

  public void startPayment(String groupId, String itemId, boolean showSuccessDialog, OnPaymentListener listener) {
    listener.onPayment(new ErrorVo(1, "payment cancelled"), null);
  }

  public void getItemInboxList(String groupId, int start, int end, String fromDate, String toDate,
      OnGetInboxListener listener) {
    ArrayList<InboxVo> list = new ArrayList<InboxVo>();
    for (String id : inbox) {
      list.add(new InboxVo(id));
    }
    listener.onGetItemInbox(new ErrorVo(0, ""), list);
  }

  public void getItemList(String groupId, int start, int end, String itemType, int mode, OnGetItemListener listener) {
    listener.onGetItem(new ErrorVo(0, ""), new ArrayList<ItemVo>());
  }
}
