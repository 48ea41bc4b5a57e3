package com.soltarix.android.amplitube;

import android.content.Context;
import android.os.Environment;

import com.soltarix.android.buildconfiguration.StoreSettings;

import java.io.File;

/**
 * Builds the app's storage paths. getBasePath ends with "/" and the sub-paths start with "/", so
 * for example presets become ".../Music/<app name>//Presets/". The double slash names the same directory.
 */
public final class StoragePaths
{
    private Context context;
    private static String presetsSubdir = "/Presets/";
    private boolean privateStorage;

    /**
     * Creates the demo, presets, songs and resources directories, ignoring mkdirs results. The
     * privateStorage flag only changes where Resources is placed.
     */
    public StoragePaths(Context context, boolean privateStorage)
    {
        this.context = context;
        this.privateStorage = privateStorage;
        (new File(getDemoPath())).mkdirs();
        (new File(getPresetsPath())).mkdirs();
        (new File(getSongsPath())).mkdirs();
        String s;
        if(privateStorage)
            s = Environment.getDataDirectory() + "/" + Environment.DIRECTORY_MUSIC + "/Private" + StoreSettings.getInstance(context).getAppName() + "/";
        else
            s = context.getFilesDir().getAbsolutePath() + "/" + StoreSettings.getInstance(context).getAppName() + "/";
        (new File(s + "/Resources/")).mkdirs();
    }

    public final String getBasePath()
    {
        String s = Environment.getDataDirectory() + "/" + Environment.DIRECTORY_MUSIC;
        // Uses external storage whenever getExternalStorageState() returns non-null, and the data
        // directory otherwise.
        s = Environment.getExternalStorageState()!=null?Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_MUSIC:s;
        return s + "/" + StoreSettings.getInstance(context).getAppName() + "/";
    }

    public final String getDemoPath()
    {
        return getBasePath() + "/Demo/";
    }

    public final String getPresetsPath()
    {
        return getBasePath() + presetsSubdir;
    }

    public final String getSongsPath()
    {
        return getBasePath() + "/Songs/";
    }
}
