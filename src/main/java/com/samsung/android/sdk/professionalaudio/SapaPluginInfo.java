package com.samsung.android.sdk.professionalaudio;

/**
 * The SapaPluginInfo class holds information about a plugin.
 */
public final class SapaPluginInfo
{
    /**
     * The name of plugin.
     */
    private String mName;
    
    /**
     * The package name of plugin.
     */
    private String mPackageName;    
    
    /**
     * The version code of plugin.
     */
    private int mVersion;
    
    /**
     * The version name of plugin.
     */
    private String mVersionName;

    /**
     * The file name of shared library module.
     * @hide
     */
    String mModuleFileName;
    
    /**
     * The initial string to be passed in setUp() function.
     * @hide
     */
    String mSetupArguments;

    /**
     * PluginInfo constructor.
     * @param version version code of plugin.
     * @param versionName version name of plugin.
     * @param name audio interface name of plugin.
     * @param packageName package name of plugin.
     * @param moduleFileName file name of shared library module.
     * @param setupArguments the initial string to be parsed in setup() function.
     * @param control String containing the control data.
     * @hide
     */
    SapaPluginInfo(String name, int version, String versionName, String packageName, String moduleFileName,
                   String setupArguments, String control)
    {
        mName = name;
        mVersion = version;
        mVersionName = versionName;
        mPackageName = packageName;
        // The module file name and setup arguments are package-visible with no public getter.
        // SapaProcessor reads these fields directly when it loads the plugin.
        mModuleFileName = moduleFileName;
        mSetupArguments = setupArguments;
    }

    /**
     * This function returns the audio interface name.
     * @return the audio interface name of the plugin.
     */
    public final String getName()
    {
        return mName;
    }

    /**
     * This function returns the package name of processor.
     * @return the package name of processor.
     */
    public final String getPackageName()
    {
        return mPackageName;
    }

    /**
     * This function returns the version code.
     * @return the version code of the plugin.
     */
    public final int getVersionCode()
    {
        // The version code is the integer form and getVersionName the display string. The
        // constructor stores the two independently.
        return mVersion;
    }

    /**
     * This function returns the version name.
     * @return the version name of the plugin.
     */
    public final String getVersionName()
    {
        return mVersionName;
    }
}
