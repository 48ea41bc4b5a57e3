package com.soltarix.android.amplitube;

import com.soltarix.android.base.BaseSingleton;

/**
 * Returns one shared instance, kept in the inherited instance field.
 */
public final class DefaultEngineLink extends BaseSingleton {
	// creates the shared instance on first use
	public static BaseSingleton getInstance(){
		if(instance==null){
			instance = new DefaultEngineLink();
		}
		return instance;
	}
}
