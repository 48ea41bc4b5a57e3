/*
 * Builds all menu paths from one base directory fixed at construction, so callers only append
 * names. Menu pages, index.html and twincodes.json sit under app/, store pages under common/, and
 * both zips directly under the base.
 */
package com.soltarix.android.globalmenu;

import android.content.Context;

import java.io.File;

/**
 * Where the menu content lives: globalmenu/ under the app's files, with the two zips, the
 * unzipped menu pages in app/ and the common store pages in common/.
 */
final class MenuPaths {
    private final String base;

    MenuPaths(Context context) {
        this.base = context.getFilesDir().getAbsolutePath() + "/globalmenu/";
        new File(this.base).mkdirs();
    }

    String getMenuPath() {
        return this.base + "menu.zip";
    }

    String getStorePath() {
        return this.base + "store.zip";
    }

    /**
     * True once menu.zip exists; the unzipped app/ folder is not checked.
     */
    boolean isMenuExtracted() {
        return new File(getMenuPath()).exists();
    }

    boolean isStoreExtracted() {
        return new File(getStorePath()).exists();
    }

    String getMenuDirPath() {
        return getAppMenuPath();
    }

    String getAppMenuPath() {
        return this.base + "app/";
    }

    String getCommonMenuPath() {
        return this.base + "common/";
    }

    String getStoreDirPath() {
        return getCommonMenuPath();
    }

    /**
     * Empties app/ by deleting it whole, then recreates it so later writes find the directory.
     */
    void clearMenuState() {
        deleteTree(new File(getAppMenuPath()));
        new File(getAppMenuPath()).mkdirs();
    }

    void createStoreDir() {
        new File(getCommonMenuPath()).mkdirs();
    }

    String getIndexPagePath() {
        return getAppMenuPath() + "index.html";
    }

    String getTwinCodesPath() {
        return getAppMenuPath() + "twincodes.json";
    }

    /**
     * Deletes depth first, since File.delete fails on a non-empty directory; listFiles returns
     * null for a plain or missing file, which ends the recursion.
     */
    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        file.delete();
    }
}
