// Stand-in for the Play billing helper: inventory-query listener.
package com.a.a.a.a;

public interface j {
  void a(k result, l inventory);
}
