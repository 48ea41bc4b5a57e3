/*
 * Prepares the global menu's local content. It copies the bundled menu and store archives out of
 * the app assets and fetches a remote config. It checks the local archives against the config's
 * MD5 values, downloads replacements and unzips archives flagged as needing it. The unzip flags
 * live in the facade's controller, so copyAssets and prepare can run on separate instances.
 * Progress goes to the Listener set with setCallback, as onMenuReady with the index page path or
 * onStoreReady after the store step.
 */
package com.soltarix.android.globalmenu;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class MenuInitializer {
    /**
     * Null means readiness events are dropped.
     */
    Listener callback;
    /**
     * Filled by MenuDownloadHandler from the config reply before processMenu reads it.
     */
    MenuConfig menuInfo;
    private Context appContext;
    private AsyncHttpClient httpClient;
    private MenuPaths menuPaths;
    // The HTTP library holds its response handler only weakly until the result reaches the main
    // thread, and nothing else holds this initializer, so the handler is kept here.
    private static MenuDownloadHandler configHandler;

    public MenuInitializer(Context context) {
        appContext = context.getApplicationContext();
        menuInfo = new MenuConfig();
        menuPaths = new MenuPaths(appContext);
    }

    /**
     * Copies in 1024-byte chunks until read returns a non-positive count, then closes both streams
     * even on error; a failure while closing is only printed.
     */
    private static void copyStream(InputStream input, File output) throws IOException {
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(output);
            byte[] buffer = new byte[1024];
            int read;
            while ((read = input.read(buffer)) > 0) {
                outputStream.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // The caller then leaves the copy marked as not extracted.
            throw e;
        } finally {
            try {
                input.close();
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Unzips the store archive into a freshly created store directory. The facade flag is cleared
     * only when the unzip succeeds, so a failed unzip leaves it set for the next prepare, but the
     * listener hears onStoreReady either way.
     */
    final void onUnzipFinished() {
        menuPaths.createStoreDir();
        if (android.support.v4.a.a.unzip(menuPaths.getStoreDirPath(), menuPaths.getStorePath())) {
            ServiceLocator.getFacade().setNeedUnzipStore(false);
            Log.d("GLOBALMENU", "store unzipped");
        }
        if (callback != null) {
            callback.onStoreReady();
        }
    }

    /**
     * The static handler field holds only the latest request's handler; its reply fills menuInfo
     * and calls processMenu on this instance.
     */
    public final void fetchConfig() {
        httpClient = new AsyncHttpClient();
        String url = ServiceLocator.getFacade().getConfigUrl();
        configHandler = new MenuDownloadHandler(this);
        httpClient.get(url, configHandler);
    }

    public final void setCallback(Listener callback) {
        this.callback = callback;
    }

    /**
     * Each archive is copied only when not already extracted. A successful copy marks it for
     * unzipping, while a failed copy is printed and leaves its flag unchanged.
     */
    public final void copyAssets() {
        if (!this.menuPaths.isMenuExtracted()) {
            try {
                copyStream(this.appContext.getAssets().open(ServiceLocator.getFacade().getMenuAssetName(this.appContext)), new File(this.menuPaths.getMenuPath()));
                ServiceLocator.getFacade().setNeedUnzipMenu(true);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (!this.menuPaths.isStoreExtracted()) {
            try {
                copyStream(this.appContext.getAssets().open(ServiceLocator.getFacade().getStoreAssetName(this.appContext)), new File(this.menuPaths.getStorePath()));
                ServiceLocator.getFacade().setNeedUnzipStore(true);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * When neither flag is set, the listener is told at once that the menu is ready; when both are
     * set, only the menu unzip starts here.
     */
    public final void prepare() {
        if (!ServiceLocator.getFacade().isNeedUnzipMenu() && !ServiceLocator.getFacade().isNeedUnzipStore()) {
            notifyFinished();
        } else if (ServiceLocator.getFacade().isNeedUnzipMenu()) {
            // Old menu state is cleared before the archive is extracted in the background.
            menuPaths.clearMenuState();
            new UnzipTask(menuPaths.getMenuPath(), menuPaths.getMenuDirPath(), new UnzipResultHandler(this)).execute(new Void[0]);
        } else if (ServiceLocator.getFacade().isNeedUnzipStore()) {
            onUnzipFinished();
        }
    }

    protected final void processMenu() {
        Log.d("GLOBALMENU", "processMenu");
        // A matching MD5 moves straight on to the store; otherwise the menu archive is downloaded
        // and MenuDownloadCallback takes over.
        if (android.support.v4.a.a.verifyMd5(this.menuInfo.appMd5, this.menuPaths.getMenuPath())) {
            processStore();
        } else {
            DownloadTask downloadTask = new DownloadTask(this.appContext, new MenuDownloadCallback(this));
            Log.d("GLOBALMENU","downloading menu");
            downloadTask.download(this.menuInfo.appUrl, this.menuPaths.getMenuPath(), 0);
        }
    }

    protected final void processStore() {
        Log.d("GLOBALMENU", "processStore");
        // A matching store checksum ends the chain with only a log line, and no listener is
        // notified from here.
        if (android.support.v4.a.a.verifyMd5(this.menuInfo.storeMd5, this.menuPaths.getStorePath())) {
            Log.d("GLOBALMENU", "store ok");
        } else {
            DownloadTask downloadTask = new DownloadTask(this.appContext, new StoreDownloadCallback(this));
            Log.d("GLOBALMENU", "downloading store");
            downloadTask.download(this.menuInfo.storeUrl, this.menuPaths.getStorePath(), 1);
        }
    }

    protected final void notifyFinished() {
        if (callback != null) {
            callback.onMenuReady(menuPaths.getIndexPagePath());
        }
    }
}
