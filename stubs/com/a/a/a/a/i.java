// Stand-in for the Play billing helper: setup-finished listener.
package com.a.a.a.a;

public interface i {
  void a(k result);
}
