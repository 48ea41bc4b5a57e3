package com.soltarix.android.globalmenu;

/**
 * Default menu listener: whichever content became ready, an open menu reloads its page.
 */
final class Dispatcher implements Listener {
    Dispatcher(ServiceLocator locator) {
    }

    @Override
    public void onMenuReady(String indexPage) {
        ServiceLocator.getDispatcher().notifyReady();
    }

    @Override
    public void onStoreReady() {
        ServiceLocator.getDispatcher().notifyReady();
    }
}
