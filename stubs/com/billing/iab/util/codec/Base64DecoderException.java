// Stand-in for the billing helper's Base64 codec: the checked error of a bad input.
package com.billing.iab.util.codec;

public class Base64DecoderException extends Exception {
  public Base64DecoderException(String message) {
    super(message);
  }
}
