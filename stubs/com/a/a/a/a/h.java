// Stand-in for the Play billing helper: purchase-finished listener.
package com.a.a.a.a;

public interface h {
  void a(k result, m purchase);
}
