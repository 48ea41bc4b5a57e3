package com.soltarix.android.globalmenu;

/**
 * After the store zip: a new zip needs unzipping, which the next refresh does.
 */
final class StoreDownloadCallback implements DownloadCallback {
    StoreDownloadCallback(MenuInitializer owner) {
    }

    @Override
    public void onDownloadComplete() {
        ServiceLocator.getFacade().setNeedUnzipStore(true);
    }

    @Override
    public void onDownloadFailed() {
    }
}
