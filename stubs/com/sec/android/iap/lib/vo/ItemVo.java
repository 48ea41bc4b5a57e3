// Stand-in for the Samsung in-app purchase service: an item of the store's list.
package com.sec.android.iap.lib.vo;

public class ItemVo {
  private final String itemId;

  public ItemVo(String itemId) {
    this.itemId = itemId;
  }

  public String getItemId() {
    return itemId;
  }

  public Double getItemPrice() {
    return 0.0;
  }

  public String getCurrencyUnit() {
    return "";
  }

  public String getItemName() {
    return itemId;
  }
}
