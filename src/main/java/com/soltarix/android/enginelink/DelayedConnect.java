/*
 * Delayed retry posted by ensureBridge; it clears the scheduled flag first, so the rerun may
 * schedule again.
 */
package com.soltarix.android.enginelink;

import android.app.Service;

final class DelayedConnect implements Runnable
{
	private PluginEngine engine;
	private Service service;
	
	DelayedConnect(PluginEngine engine_, Service service_)
	{
		engine = engine_;
		service = service_;
	}
	
	@Override
	public final void run()
	{
		engine.delayedConnectScheduled = false;
		engine.ensureBridge(service);
	}
}
