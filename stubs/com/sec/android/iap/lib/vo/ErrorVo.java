// Stand-in for the Samsung in-app purchase service: an error code (0 is success) and its text.
package com.sec.android.iap.lib.vo;

public class ErrorVo {
  private final int code;
  private final String text;

  public ErrorVo(int code, String text) {
    this.code = code;
    this.text = text;
  }

  public int getErrorCode() {
    return code;
  }

  public String getErrorString() {
    return text;
  }

  public String getExtraString() {
    return "";
  }
}
