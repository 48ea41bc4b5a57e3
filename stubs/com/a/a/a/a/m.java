// Stand-in for the Play billing helper: a purchase of one sku.
package com.a.a.a.a;

public class m {
  private final String sku;

  public m(String sku) {
    this.sku = sku;
  }

  public String a() {
    return sku;
  }
}
