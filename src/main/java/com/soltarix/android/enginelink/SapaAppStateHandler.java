/*
 * Reacts to app state changes from the SAPA framework. Only deactivation does work, and every
 * other event is just logged. On deactivation it dismisses each processor the engine finds for the
 * app's instance id, first by name and then by id. Once the engine's processor records are empty,
 * it tears down the service and connection.
 */
package com.soltarix.android.enginelink;

import android.util.Log;

import com.samsung.android.sdk.professionalaudio.SapaProcessor;
import com.samsung.android.sdk.professionalaudio.app.SapaApp;
import com.samsung.android.sdk.professionalaudio.app.SapaAppStateListener;

final class SapaAppStateHandler implements SapaAppStateListener {
    private PluginEngine engine;

    SapaAppStateHandler(PluginEngine engine) {
        this.engine = engine;
    }

    @Override
    public final void onAppActivated(SapaApp sapaApp) {
        Log.d(EngineLink.TAG, "   state listener: onAppActivated " + sapaApp);
    }

    @Override
    public final void onAppChanged(SapaApp sapaApp) {
        Log.d(EngineLink.TAG, "   state listener: onAppChanged " + sapaApp);
    }

    @Override
    public final void onAppDeactivated(SapaApp sapaApp) {
        String targetId = sapaApp.getInstanceId();
        Log.d(EngineLink.TAG, "   state listener: onAppDeactivated: " + targetId + " was deactivated.");
        SapaProcessor processor = this.engine.findProcessorByName(targetId);
        
        // The lookup is repeated after each dismissal so that several processors under the same
        // name are all dismissed; the loop ends only when the lookup returns null.
        while (processor != null) {
            this.engine.dismissProcessor(processor);
            processor = this.engine.findProcessorByName(targetId);
        } 
        
        // A second pass matches the same instance id by id rather than by name, with the same
        // re-query after each dismissal.
        while (true) {
            processor = this.engine.findProcessorById(targetId);
            if (processor == null) {
                break;
            }
            this.engine.dismissProcessor(processor);
        }

        // This check runs after both loops, so the connection is destroyed only when no processor
        // of any app remains.
        if (this.engine.processorRecords.size() == 0) {
            this.engine.destroyServiceAndConnection();
        }
    }

    @Override
    public final void onAppInstalled(SapaApp sapaApp) {
        Log.d(EngineLink.TAG, "   state listener: onAppInstalled " + sapaApp);
    }

    @Override
    public final void onAppUninstalled(SapaApp sapaApp) {
        Log.d(EngineLink.TAG, "   state listener: onAppUninstalled " + sapaApp);
    }

    @Override
    public final void onTransportMasterChanged(SapaApp sapaApp) {
        Log.d(EngineLink.TAG, "   state listener: onTransportMasterChanged " + sapaApp);
    }
}
