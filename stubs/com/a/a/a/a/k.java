// Stand-in for the Play billing helper: a result code; 0 is success.
package com.a.a.a.a;

public class k {
  private final int code;

  public k(int code) {
    this.code = code;
  }

  public int a() {
    return code;
  }

  public boolean b() {
    return code == 0;
  }

  public boolean c() {
    return code != 0;
  }

  @Override
  public String toString() {
    return "result " + code;
  }
}
