// Stand-in for the vendor SDK: thrown when the device lacks the SDK's framework.
package com.samsung.android.sdk;

public class SsdkUnsupportedException extends Exception {
  private final int type;

  public SsdkUnsupportedException(String message, int type) {
    super(message);
    this.type = type;
  }

  public int getType() {
    return type;
  }
}
