// Stand-in for the vendor audio SDK: what the audio host knows of an app instance. It travels in the intent
// extras the host sends: the package, the instance id, the state (1 activating, 2 deactivating) and the
// configuration bundle.
package com.samsung.android.sdk.professionalaudio.app;

import android.content.Intent;
import android.os.Bundle;
import com.samsung.android.sdk.professionalaudio.SapaProcessor;

public final class SapaAppInfo {
  public static final String KEY_PACKAGE = "com.samsung.android.sdk.professionalaudio.sapaappinfo.packagename";
  public static final String KEY_INSTANCE = "com.samsung.android.sdk.professionalaudio.sapaappinfo.instanceid";
  public static final String KEY_STATE = "com.samsung.android.sdk.professionalaudio.sapaappinfo.state";
  public static final String KEY_CONFIGURATION = "com.samsung.android.sdk.professionalaudio.sapaappinfo.configuration";
  private final SapaApp app;
  private Bundle configuration;
  private String callerPackageName;
  private SapaProcessor processor;

  public SapaAppInfo(SapaApp app, Bundle configuration) {
    this.app = app;
    this.configuration = configuration;
  }

  public static SapaAppInfo getAppInfo(Intent intent) {
    if (intent == null || intent.getStringExtra(KEY_PACKAGE) == null) return null;
    return new SapaAppInfo(new SapaApp(intent.getStringExtra(KEY_PACKAGE), intent.getStringExtra(KEY_INSTANCE)),
        intent.getBundleExtra(KEY_CONFIGURATION));
  }

  public static int getState(Intent intent) {
    return intent == null ? 0 : intent.getIntExtra(KEY_STATE, 0);
  }

  public SapaApp getApp() {
    return app;
  }

  public String getPackageName() {
    return app.getPackageName();
  }

  public void putCallerPackageName(String packageName) {
    callerPackageName = packageName;
  }

  public Object getActionInfo(String actionName) {
    // Always null in this stub, which keeps no actions, while the SDK's SapaAppInfo returns the
    // action info stored under that name.
    return null;
  }

  public void setPortFromSapaProcessor(SapaProcessor processor) {
    this.processor = processor;
  }

  public Bundle getConfiguration() {
    return configuration;
  }

  public void setConfiguration(Bundle configuration) {
    this.configuration = configuration;
  }
}
