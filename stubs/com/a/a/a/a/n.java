// Stand-in for the Play billing helper: the details of one sku.
package com.a.a.a.a;

public class n {
  private final String sku, price;

  public n(String sku, String price) {
    this.sku = sku;
    this.price = price;
  }

  public String a() {
    return sku;
  }

  public Object b() {
    return price;
  }
}
