// Stand-in for the vendor audio SDK: the interface of the audio host's Audio Connection Service.
package com.samsung.android.sdk.professionalaudio.app;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;
import java.util.List;

public interface AudioAppConnectionService {
  void registerRemoteListener(String packageName, RemoteListener listener) throws RemoteException;

  void removeRemoteListener(String packageName) throws RemoteException;

  String activateApp(SapaAppInfo info) throws RemoteException;

  boolean deactivateApp(String instanceId) throws RemoteException;

  void addActiveApp(SapaAppInfo info) throws RemoteException;

  void removeFromActiveApps(String instanceId) throws RemoteException;

  void changeAppInfo(String instanceId, SapaAppInfo info) throws RemoteException;

  SapaAppInfo getActiveAppInfo(String instanceId) throws RemoteException;

  SapaAppInfo getInstalledAppInfo(String packageName) throws RemoteException;

  List getAllActiveApp() throws RemoteException;

  List getAllInstalledApp() throws RemoteException;

  Intent getLaunchIntent(String instanceId) throws RemoteException;

  void runAction(String packageName, String instanceId, String actionName) throws RemoteException;

  void declareBeingTransportMaster(String instanceId) throws RemoteException;

  String getTransportMaster() throws RemoteException;

  abstract class Stub extends Binder implements AudioAppConnectionService {
    public static AudioAppConnectionService asInterface(IBinder binder) {
      // A plain cast: a binder that does not implement this interface throws ClassCastException,
      // where an AIDL-generated asInterface wraps it in a proxy.
      return (AudioAppConnectionService) binder;
    }
  }
}
