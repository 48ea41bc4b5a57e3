// Stand-in for the Samsung in-app purchase service: a purchase in the inbox.
package com.sec.android.iap.lib.vo;

public class InboxVo extends ItemVo {
  public InboxVo(String itemId) {
    super(itemId);
  }
}
