// Stand-in for the vendor SDK's base interface (part of the SDK that the tree lacks).
package com.samsung.android.sdk;

import android.content.Context;

public interface SsdkInterface {
  int getVersionCode();

  String getVersionName();

  void initialize(Context context) throws SsdkUnsupportedException;

  boolean isFeatureEnabled(int type);
}
