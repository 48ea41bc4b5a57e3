/*
 * Holds launch settings, enabled by default with no intent or pending message; the engine argument
 * goes unused.
 */
package com.soltarix.android.enginelink;

import android.content.Intent;

final class LaunchState {
    public boolean enabled = true;
    public Intent intent = null;
    public String pendingMessage = null;

    LaunchState(PluginEngine engine) {
    }
}
