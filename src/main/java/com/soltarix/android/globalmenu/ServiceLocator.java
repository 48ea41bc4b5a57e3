package com.soltarix.android.globalmenu;

import java.util.ArrayList;

public final class ServiceLocator {
    private static ServiceLocator instance = new ServiceLocator();

    private MenuLauncher dispatcher;
    Listener listener;
    private MenuFacade reporter;
    ArrayList list;
    MenuController sink;
    MenuCallback handler;

    private ServiceLocator() {
        this.listener = new Dispatcher(this);
        this.dispatcher = new MenuLauncher(this);
        this.reporter = new MenuFacade(this);
    }

    public static MenuLauncher getDispatcher() {
        return instance.dispatcher;
    }

    public static MenuFacade getReporter() {
        return instance.reporter;
    }
}
