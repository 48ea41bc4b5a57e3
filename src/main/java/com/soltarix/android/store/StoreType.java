/*
 * Lists the store backends BaseStore can select; AUTO defers the choice to resolveStoreType.
 */
package com.soltarix.android.store;

public enum StoreType {
	GOOGLE_STORE, SAMSUNG_STORE, DUMMY_STORE, AUTO
}
