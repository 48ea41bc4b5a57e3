/*
 * Process-wide registry built eagerly when the class loads. The constructor creates the
 * Dispatcher, launcher and facade, passing each the locator itself. The package-private fields
 * guidePages, controller and readyCallback are not set here and stay null until other code assigns
 * them.
 */
package com.soltarix.android.globalmenu;

import java.util.ArrayList;

public final class ServiceLocator {
    private static ServiceLocator instance = new ServiceLocator();

    private MenuLauncher launcher;
    Listener listener;
    private MenuFacade facade;
    ArrayList guidePages;
    MenuController controller;
    MenuCallback readyCallback;

    private ServiceLocator() {
        this.listener = new Dispatcher(this);
        this.launcher = new MenuLauncher(this);
        this.facade = new MenuFacade(this);
    }

    public static MenuLauncher getLauncher() {
        return instance.launcher;
    }

    public static MenuFacade getFacade() {
        return instance.facade;
    }
}
