package com.soltarix.android.globalmenu;

/**
 * After the menu zip: a new zip needs unzipping; either way the store zip is checked next.
 */
final class MenuDownloadCallback implements DownloadCallback {
    private final MenuInitializer owner;

    MenuDownloadCallback(MenuInitializer owner) {
        this.owner = owner;
    }

    @Override
    public void onDownloadComplete() {
        ServiceLocator.getFacade().setNeedUnzipMenu(true);
        this.owner.processStore();
    }

    @Override
    public void onDownloadFailed() {
        this.owner.processStore();
    }
}
