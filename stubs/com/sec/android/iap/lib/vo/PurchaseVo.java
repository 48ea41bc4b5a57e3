// Stand-in for the Samsung in-app purchase service: a finished payment of one item.
package com.sec.android.iap.lib.vo;

public class PurchaseVo extends ItemVo {
  public PurchaseVo(String itemId) {
    super(itemId);
  }
}
