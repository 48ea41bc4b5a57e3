/*
 * Lazily created singleton that fills in the build-specific values BaseStore asks for through its
 * overrides: fixed names and identifiers, two item lists, an engine type and a store type. Most
 * overrides return constants; only resolveStoreType looks at the device, reading which package
 * installed the app and recording a readable installer label as it decides between the two stores.
 */
package com.soltarix.android.buildconfiguration;

import android.content.Context;
import android.util.Log;

import com.soltarix.android.store.BaseStore;
import com.soltarix.android.store.EngineType;
import com.soltarix.android.store.StoreType;

import java.util.ArrayList;

public final class StoreSettings extends BaseStore {

    private static StoreSettings instance;

    private StoreSettings(Context context) {
        super(context);
    }

    public static StoreSettings getInstance (Context context)
    {
        // The instance is built on the first call only; later calls return it and ignore the
        // context they pass.
        if (instance == null)
        {
            instance = new StoreSettings(context);
        }
        return instance;
    }
    
    @Override
	protected final String createAppName() {
		return "AmpliTube_FREE";
	}

	@Override
	protected String getRequestCode() 
	{
		return "com.soltarix.android.amplitubese";
	}

	@Override
	protected StoreType resolveStoreType(Context context) {
		String packageName = context.getPackageName();
        // PackageManager returns null here when no installer package is recorded, as for an app
        // installed from a development machine.
        String installerPackageName = context.getPackageManager().getInstallerPackageName(packageName);
        Log.d("STORE", "Package installer " + installerPackageName + " for " + packageName);
        if (installerPackageName == null)
        {
        	this.installerLabel = "Installer: developer installed";
        } else {
        	this.installerLabel = "Installer: " + installerPackageName;
        }
        
        // For example, installer "com.android.vending" gives GOOGLE_STORE, while null or any other
        // installer gives SAMSUNG_STORE.
        return (installerPackageName != null)?((installerPackageName.equals("com.android.vending"))?StoreType.GOOGLE_STORE:StoreType.SAMSUNG_STORE):StoreType.SAMSUNG_STORE;
	}

	@Override
	protected String createMenuZipName() {
		return "com.soltarix.amplitubese.app.zip";
	}

	@Override
	protected ArrayList getActivity() {
		// A new list is built on every call, so a caller that changes it cannot alter the next
		// result.
		ArrayList restrictedItemList = new ArrayList();
		restrictedItemList.add("stompdelay");
		restrictedItemList.add("stompnoisefilter");
		restrictedItemList.add("stompempty");
		restrictedItemList.add("amplead");
		return restrictedItemList;
	}

	@Override
	protected ArrayList getItems2() {
		ArrayList alwaysOnItemList = new ArrayList();
		alwaysOnItemList.add("stompdistortion");
		return alwaysOnItemList;
	}

	@Override
	protected String createStoreZipName() {
		return "com.soltarix.store.zip";
	}

	@Override
	protected StoreType getItemNames() {
		return StoreType.AUTO;
	}

    @Override
    protected String createApiKey()
    {
        return "YOUR_ITEM_GROUP_ID";
    }

    @Override
    protected EngineType createEngine()
    {
        return EngineType.ENGINE_SAPA;
    }

    @Override
    protected final String getPriceList() {
        return "YOUR_BASE64_PUBLIC_KEY";
    }
	
}
