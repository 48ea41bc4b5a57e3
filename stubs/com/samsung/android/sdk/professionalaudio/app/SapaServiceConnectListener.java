// Stand-in for the vendor audio SDK: the link to the audio host came up or went down.
package com.samsung.android.sdk.professionalaudio.app;

public interface SapaServiceConnectListener {
  void onServiceConnected();

  void onServiceDisconnected();
}
