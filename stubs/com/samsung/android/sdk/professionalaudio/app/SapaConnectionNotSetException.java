// Stand-in for the vendor audio SDK: the audio host is not connected.
package com.samsung.android.sdk.professionalaudio.app;

public class SapaConnectionNotSetException extends Exception {
  public SapaConnectionNotSetException() {
    super("connection to the audio host is not set");
  }
}
