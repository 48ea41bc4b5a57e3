/*
 * Android ServiceConnection that PluginEngine passes to bindService: on connect it asks the engine
 * to run queued starts, and on disconnect it clears the engine's serviceConnection, so later
 * teardown skips unbinding.
 */
package com.soltarix.android.enginelink;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

final class BindConnection implements ServiceConnection
{
	private PluginEngine engine;
	
	BindConnection(PluginEngine engine_)
	{
		engine = engine_;
	}
	
	@Override
	public final void onServiceConnected(final ComponentName componentName_, final IBinder binder_)
	{
		Log.d(EngineLink.TAG, "  mainactivity onServiceConnected");
		engine.startPending();
	}
	
	@Override
	public final void onServiceDisconnected(final ComponentName componentName_)
	{
		Log.d(EngineLink.TAG, "  mainactivity onServiceDisconnected");
		engine.serviceConnection = null;
	}
}
