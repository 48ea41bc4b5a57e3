package com.soltarix.android.amplitube;

import android.content.Context;
import android.os.Environment;

import com.soltarix.android.buildconfiguration.StoreSettings;

import java.io.File;

/**
 * Builds the app's storage paths. getBasePath ends with "/" and the sub-paths start with "/", so
 * for example presets become ".../Music/KEY//Presets/". The double slash names the same directory.
 */
public final class StoragePaths
{
    private Context context;
    private static String presetsSubdir = "/Presets/";
    private boolean privateStorage;

    /**
     * Creates the demo, presets, songs and resources directories, ignoring mkdirs results. The
     * flag only changes where Resources is placed.
     */
    public StoragePaths(Context context1, boolean flag)
    {
        context = context1;
        privateStorage = flag;
        (new File(getDemoPath())).mkdirs();
        (new File(getPresetsPath())).mkdirs();
        (new File(getSongsPath())).mkdirs();
        String s;
        StringBuilder stringbuilder;
        if(privateStorage)
            s = Environment.getDataDirectory() + "/" + Environment.DIRECTORY_MUSIC + "/Private" + StoreSettings.getInstance(context).getAppName() + "/";
        else
            s = context.getFilesDir().getAbsolutePath() + "/" + StoreSettings.getInstance(context).getAppName() + "/";
        stringbuilder = new StringBuilder(s);
        (new File(stringbuilder.append("/Resources/").toString())).mkdirs();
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
        StringBuilder stringbuilder = new StringBuilder(getBasePath());
        return stringbuilder.append(presetsSubdir).toString();
    }

    public final String getSongsPath()
    {
        return getBasePath() + "/Songs/";
    }
}
