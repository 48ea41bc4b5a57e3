// Stand-in for the vendor audio SDK: one running instance of an audio app.
package com.samsung.android.sdk.professionalaudio.app;

public final class SapaApp {
  private final String packageName, instanceId;

  public SapaApp(String packageName, String instanceId) {
    this.packageName = packageName;
    this.instanceId = instanceId;
  }

  public String getPackageName() {
    return packageName;
  }

  public String getInstanceId() {
    return instanceId;
  }

  @Override
  public String toString() {
    return packageName + "/" + instanceId;
  }
}
