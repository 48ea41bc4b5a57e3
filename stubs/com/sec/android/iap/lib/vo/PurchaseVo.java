// Stand-in for the Samsung in-app purchase service: a finished payment.
package com.sec.android.iap.lib.vo;

public class PurchaseVo {
  private final String itemId;

  public PurchaseVo(String itemId) {
    this.itemId = itemId;
  }

  public String getItemId() {
    return itemId;
  }
}
