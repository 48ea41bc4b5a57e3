// Stand-in for the Samsung in-app purchase service: payment listener.
package com.sec.android.iap.lib.listener;

import com.sec.android.iap.lib.vo.ErrorVo;
import com.sec.android.iap.lib.vo.PurchaseVo;

public interface OnPaymentListener {
  void onPayment(ErrorVo error, PurchaseVo purchase);
}
