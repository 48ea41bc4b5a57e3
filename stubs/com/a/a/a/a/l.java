// Stand-in for the Play billing helper: the inventory, empty here.
package com.a.a.a.a;

public class l {
  public n a(String sku) {
    return null;
  }

  public m b(String sku) {
    return null;
  }
}
