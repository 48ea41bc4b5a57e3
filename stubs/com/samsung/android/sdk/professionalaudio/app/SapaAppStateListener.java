// Stand-in for the vendor audio SDK: app state events from the audio host.
package com.samsung.android.sdk.professionalaudio.app;

public interface SapaAppStateListener {
  void onAppActivated(SapaApp app);

  void onAppDeactivated(SapaApp app);

  void onAppChanged(SapaApp app);

  void onAppInstalled(SapaApp app);

  void onAppUninstalled(SapaApp app);

  void onTransportMasterChanged(SapaApp app);
}
