// Stand-in for the audio host's Audio Connection Service (a host program, not rebuilt). It keeps the active
// app instances and each app's RemoteListener, so that the host can activate an app (by starting its service
// with an activation intent), hand it the configuration it holds and deactivate it again. install() answers
// the SDK's bind to the service in this Robolectric process.
package com.samsung.android.sdk.professionalaudio.app;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.robolectric.Shadows;

public class HostConnectionService extends AudioAppConnectionService.Stub {
  public final Map<String, SapaAppInfo> activeApps = new HashMap<String, SapaAppInfo>();
  public final Map<String, RemoteListener> listeners = new HashMap<String, RemoteListener>();
  private String transportMaster;
  private int nextInstance = 1;

  /** Makes the SDK's bind to the Audio Connection Service reach a new host service. */
  public static HostConnectionService install(Application application) {
    HostConnectionService host = new HostConnectionService();
    Shadows.shadowOf(application).setComponentNameAndServiceForBindService(new ComponentName(
        "com.samsung.android.sdk.professionalaudio.app.audioconnectionservice",
        "com.samsung.android.sdk.professionalaudio.app.audioconnectionservice.AudioConnectionService"), host);
    return host;
  }

  /** The intent that activates (state 1) or deactivates (state 2) an instance of an app's plug-in. */
  public Intent appIntent(Context context, Class<?> service, String instanceId, int state, String configuration) {
    Intent intent = new Intent(context, service);
    intent.putExtra(SapaAppInfo.KEY_PACKAGE, context.getPackageName());
    intent.putExtra(SapaAppInfo.KEY_INSTANCE, instanceId);
    intent.putExtra(SapaAppInfo.KEY_STATE, state);
    intent.putExtra("com.samsung.android.sdk.professionalaudio.key.callerpackagename", "host");
    if (configuration != null) {
      Bundle bundle = new Bundle();
      bundle.putString("IKPLUGININFO", configuration);
      intent.putExtra(SapaAppInfo.KEY_CONFIGURATION, bundle);
    }
    return intent;
  }

  /** The host closes an instance: the app is told through its remote listener. */
  public void deactivate(String packageName, String instanceId) throws RemoteException {
    listeners.get(packageName).onAppDeactivated(packageName, instanceId);
  }

  public String configurationOf(String instanceId) {
    SapaAppInfo info = activeApps.get(instanceId);
    return info == null || info.getConfiguration() == null ? null : info.getConfiguration().getString("IKPLUGININFO");
  }

  @Override
  public void registerRemoteListener(String packageName, RemoteListener listener) {
    listeners.put(packageName, listener);
  }

  @Override
  public void removeRemoteListener(String packageName) {
    listeners.remove(packageName);
  }

  @Override
  public String activateApp(SapaAppInfo info) {
    String instanceId = info.getPackageName() + ".instance" + nextInstance++;
    activeApps.put(instanceId, new SapaAppInfo(new SapaApp(info.getPackageName(), instanceId), info.getConfiguration()));
    return instanceId;
  }

  @Override
  public boolean deactivateApp(String instanceId) throws RemoteException {
    SapaAppInfo info = activeApps.get(instanceId);
    if (info == null || !listeners.containsKey(info.getPackageName())) return false;
    deactivate(info.getPackageName(), instanceId);
    return true;
  }

  @Override
  public void addActiveApp(SapaAppInfo info) {
    activeApps.put(info.getApp().getInstanceId(), info);
  }

  @Override
  public void removeFromActiveApps(String instanceId) {
    activeApps.remove(instanceId);
  }

  @Override
  public void changeAppInfo(String instanceId, SapaAppInfo info) {
    activeApps.put(instanceId, info);
  }

  @Override
  public SapaAppInfo getActiveAppInfo(String instanceId) {
    return activeApps.get(instanceId);
  }

  @Override
  public SapaAppInfo getInstalledAppInfo(String packageName) {
    return null;
  }

  @Override
  public List getAllActiveApp() {
    return new ArrayList(activeApps.values());
  }

  @Override
  public List getAllInstalledApp() {
    return new ArrayList();
  }

  @Override
  public Intent getLaunchIntent(String instanceId) {
    return null;
  }

  @Override
  public void runAction(String packageName, String instanceId, String actionName) throws RemoteException {
    listeners.get(packageName).onActionCalled(packageName, instanceId, actionName);
  }

  @Override
  public void declareBeingTransportMaster(String instanceId) {
    transportMaster = instanceId;
  }

  @Override
  public String getTransportMaster() {
    return transportMaster;
  }
}
