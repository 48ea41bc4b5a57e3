// Stand-in for the billing helper's Base64 codec (outside code that can't be had here); hands on to java.util.Base64.
package com.billing.iab.util.codec;

public final class Base64 {
  private Base64() {}

  public static byte[] decode(String s) throws Base64DecoderException {
    try {
      return java.util.Base64.getDecoder().decode(s);
    } catch (IllegalArgumentException e) {
      throw new Base64DecoderException(e.getMessage());
    }
  }
}
