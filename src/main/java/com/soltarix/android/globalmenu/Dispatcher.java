package com.soltarix.android.globalmenu;

/**
 * Default menu listener: whichever content became ready, an open menu reloads its page.
 */
final class Dispatcher implements Listener {
    Dispatcher(ServiceLocator locator) {
    }

    @Override
    public void onMenuReady(String indexPage) {
        ServiceLocator.getLauncher().notifyReady();
    }

    @Override
    public void onStoreReady() {
        ServiceLocator.getLauncher().notifyReady();
    }
}
