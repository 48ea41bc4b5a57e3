// Stand-in for the vendor audio SDK's plug-in manager: no plug-in modules are installed here.
package com.samsung.android.sdk.professionalaudio;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

final class PluginManager {
  PluginManager(Context context) {}

  List getPluginList() {
    return new ArrayList();
  }
}
