// Stand-in for the vendor audio SDK: an action the app did not declare.
package com.samsung.android.sdk.professionalaudio.app;

public class SapaUndeclaredActionException extends Exception {
  public SapaUndeclaredActionException(String message) {
    super(message);
  }
}
