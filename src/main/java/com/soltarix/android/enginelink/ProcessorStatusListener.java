/*
 * Reports a killed processor to the engine's callbacks as a platform error tagged with the SAPA
 * platform constant, after logging it.
 */
package com.soltarix.android.enginelink;

import android.util.Log;

import com.samsung.android.sdk.professionalaudio.SapaProcessor.StatusListener;

final class ProcessorStatusListener implements StatusListener {
    private PluginEngine engine;

    ProcessorStatusListener(PluginEngine engine) {
        this.engine = engine;
    }

    @Override
    public final void onKilled() {
        Log.d(EngineLink.TAG, "  mSapaProcessor StatusListener onKilled !");
        this.engine.callbacks.onPlatformError(EngineLink.PLATFORM_SAPA);
    }
}
