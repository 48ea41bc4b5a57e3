/*
 * Abstract base that fixes a store's configuration once, at construction. Names, keys, store type
 * and engine each come from an abstract factory method, and the final getters then only return the
 * stored values. A store type of AUTO is resolved through resolveStoreType with the constructor's
 * context.
 */
package com.soltarix.android.store;

import android.content.Context;

import java.util.ArrayList;

public abstract class BaseStore {
	protected String installerLabel;
	private String appName = null, menuZipName = null, storeZipName = null, extraKey = null, sandboxKey = null, devKey = null, apiKey = null;
	private StoreType storeType = StoreType.GOOGLE_STORE;
	/**
	 * Assigned only here, so the three mode checks below answer from this value.
	 */
	private IapMode iapMode = IapMode.SAMSUNG_IAP_MODE_TEST_SUCCESS;
	/**
	 * These initializers call subclass methods while the base object is still being built, before
	 * any subclass field is assigned, so implementations must not rely on subclass state.
	 */
	private ArrayList items = getActivity();
	private ArrayList itemIds = getItems2();
	private EngineType engine = EngineType.ENGINE_GLSL;
	private boolean autoConnect = false, logged = false, enabled, debug = false;

	protected BaseStore(Context ctx) {
		appName = createAppName();
		menuZipName = createMenuZipName();
		storeZipName = createStoreZipName();
		// devKey comes from getRequestCode and sandboxKey from getPriceList; the key getters below
		// return them under those names.
		devKey = getRequestCode();
		sandboxKey = getPriceList();
		apiKey = createApiKey();
		enabled = true;
		StoreType stype = getItemNames();
		// getItemNames supplies the requested store type, and only AUTO defers to the context.
		if (stype.equals(StoreType.AUTO)) storeType = resolveStoreType(ctx);
		else storeType = stype;
		engine = createEngine();

	}

	public final boolean isDummyEngine() {
		return EngineType.ENGINE_DUMMY.equals(engine);
	}

	public final boolean isSapaEngine() {
		return EngineType.ENGINE_SAPA.equals(engine);
	}

	public final boolean isSapaEngineCompat() {
		return EngineType.ENGINE_SAPA.equals(engine);
	}

	protected abstract String createAppName();

	protected abstract StoreType resolveStoreType(Context context);

	protected abstract ArrayList getActivity();

	protected abstract ArrayList getItems2();

	protected abstract String createMenuZipName();

	protected abstract String createStoreZipName();

	protected abstract StoreType getItemNames();

	protected abstract String getPriceList();

	protected abstract String getRequestCode();

	protected abstract String createApiKey();

	protected abstract EngineType createEngine();

	public final String getAppName() {
		return appName;
	}

	public final ArrayList getItems() {
		return items;
	}

	public final ArrayList getItemIds() {
		return itemIds;
	}

	public final String getMenuZipName() {
		return menuZipName;
	}

	public final String getStoreZipName() {
		return storeZipName;
	}

	public final String getStoreConnectedLabel() {
		// Returns installerLabel, which this class never assigns, so its value is whatever a
		// subclass sets.
		return installerLabel;
	}

	public final boolean isGoogleStore() {
		return StoreType.GOOGLE_STORE.equals(storeType);
	}
	
	public final boolean isDummyStore() {
		return StoreType.DUMMY_STORE.equals(storeType);
	}

	public final boolean isSamsungStore() {
		return StoreType.SAMSUNG_STORE.equals(storeType);
	}

	public final boolean isEnabled() {
		return enabled;
	}

	public final boolean isCommercialMode() {
		return iapMode.equals(IapMode.SAMSUNG_IAP_MODE_COMMERCIAL);
	}

	public final boolean isTestFailMode() {
		return iapMode.equals(IapMode.SAMSUNG_IAP_MODE_TEST_FAIL);
	}

	public final boolean isTestSuccessMode() {
		return iapMode.equals(IapMode.SAMSUNG_IAP_MODE_TEST_SUCCESS);
	}

	public final String getSandboxKey() {
		return sandboxKey;
	}

	public final String getDevKey() {
		return devKey;
	}

	public final String getApiKey() {
		return apiKey;
	}
}
