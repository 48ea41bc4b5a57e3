/*
 * Forwards each service lifecycle step (create, bind, start command, destroy) to EngineLink;
 * MainActivity builds the intent for this class and hands it to EngineLink.onMainActivityCreate.
 * The binder is built in onCreate, which Android runs before onBind, so onBind returns it already
 * set.
 */
package com.soltarix.android.amplitube;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.soltarix.android.enginelink.EngineLink;

/**
 * Service whose lifecycle is forwarded to {@link EngineLink}.
 */
public class MainService extends Service {
    private LocalBinder binder;

    @Override
    public IBinder onBind(Intent intent) {
        Log.d("MainService", "service onBind");
        EngineLink.getInstance().onMainServiceBind(this);
        return this.binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EngineLink.getInstance().onMainServiceCreate(this);
        this.binder = new LocalBinder(this);
    }

    @Override
    public void onDestroy() {
        Log.d("MainService", "service onDestroy");
        EngineLink.getInstance().onMainServiceDestroy();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("MainService", "service onStartCommand");
        EngineLink.getInstance().onMainServiceStartCommand(intent, flags, startId, this);
        return super.onStartCommand(intent, flags, startId);
    }
}
