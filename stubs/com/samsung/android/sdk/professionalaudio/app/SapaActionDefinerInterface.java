// Stand-in for the vendor audio SDK: maps an action name the host calls to the code that runs it.
package com.samsung.android.sdk.professionalaudio.app;

public interface SapaActionDefinerInterface {
  Runnable getActionDefinition(SapaApp app, String actionName);
}
