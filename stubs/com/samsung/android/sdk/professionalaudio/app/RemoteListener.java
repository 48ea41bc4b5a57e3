// Stand-in for the vendor audio SDK: the callbacks the audio host makes into an app.
package com.samsung.android.sdk.professionalaudio.app;

import android.os.Binder;
import android.os.RemoteException;

public interface RemoteListener {
  void check() throws RemoteException;

  void onActionCalled(String packageName, String instanceId, String actionName) throws RemoteException;

  void onAppActivated(String packageName, String instanceId) throws RemoteException;

  void onAppDeactivated(String packageName, String instanceId) throws RemoteException;

  void onAppChanged(String packageName, String instanceId) throws RemoteException;

  void onAppInstalled(String packageName) throws RemoteException;

  void onAppUninstalled(String packageName) throws RemoteException;

  void onTransportMasterChanged(String packageName) throws RemoteException;

  /**
   * Lacks the onTransact dispatch of an AIDL-generated Stub, so only direct Java calls reach it.
   */
  abstract class Stub extends Binder implements RemoteListener {}
}
