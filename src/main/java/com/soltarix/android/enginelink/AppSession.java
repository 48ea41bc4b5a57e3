/*
 * Groups one session's app info, processor and name, all null at first; the constructor ignores
 * its engine argument.
 */
package com.soltarix.android.enginelink;

import com.samsung.android.sdk.professionalaudio.SapaProcessor;
import com.samsung.android.sdk.professionalaudio.app.SapaAppInfo;

final class AppSession {
    public SapaAppInfo appInfo = null;
    public SapaProcessor processor = null;
    public String name = null;

    AppSession(PluginEngine engine) {
    }
}
