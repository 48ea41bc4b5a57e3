/*
 * No-op backend chosen by PLATFORM_DUMMY. Commands and string queries are only logged, activity
 * creation reports success, and every string query answers with an empty string.
 */
package com.soltarix.android.enginelink;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public final class DummyEngine extends EngineLink {

    private boolean first=true;

    @Override
    public final void onMainActivityDestroy(Activity parent){};

    @Override
    public final void sendCommand(String query){
        if (first){
            first=false;
        }
        Log.d(TAG,"Dummy command "+query);
    }

    @Override
    public final boolean onMainActivityCreate(Activity parent, Intent intent, int flags)
    {
        return true;
    }

    @Override
    public final String queryString(String req){
        Log.d(TAG,"Dummy requestString "+req);
        return "";
    }
}
