package com.soltarix.android.globalmenu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

public class MenuLauncher {

    final ServiceLocator state;

    MenuLauncher(ServiceLocator serviceLocator) {
        state = serviceLocator;
    }

    /**
     * Notifies the registered MenuCallback, if any.
     */
    public void notifyReady() {
        if (state.readyCallback != null) {
            state.readyCallback.onReady();
        }
    }

    public void addGuidePage(int imageId) {
        if (state.guidePages == null) {
            state.guidePages = new ArrayList<>();
        }
        state.guidePages.add(imageId);
    }

    public void openAccount(Context context) {
        openWithEntryPoint(context, "appevent://account");
    }

    /**
     * Open the menu with a specific entrypoint. Pass "appevent://account" to open the Account
     * window.
     * @param context   The Context.
     * @param entryPoint   Tells the Global Menu which screen it should open.
     */
    public void openWithEntryPoint(Context context, String entryPoint) {
        Intent intent = new Intent(context, GlobalMenuActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("ENTRY_POINT", entryPoint);
        intent.putExtras(bundle);
        context.startActivity(intent);
        if (state.controller != null) {
            state.controller.addStoreListener();
        }
    }

    /**
     * Sets a MenuController. It is notified whenever the Global Menu is opened.
     * @param controller  The MenuController.
     */
    public void setController(MenuController controller) {
        state.controller = controller;        
    }

    /**
     * Open the Global Menu.
     * @param context   Context.
     */
    public void open(Context context) {
        context.startActivity(new Intent(context, GlobalMenuActivity.class));
        if (state.controller != null) {
            state.controller.addStoreListener();
        }
    }

    /**
     * Copies the bundled assets if needed, then uses the config url of this app to fetch the
     * menu definition and downloads menu data if necessary.
     * @param context    Context.
     */
    public void update(Context context) {
        MenuInitializer initializer = new MenuInitializer(context);
        initializer.copyAssets();
        initializer.setCallback(state.listener);
        initializer.fetchConfig();
    }

    /**
     * Unzips the menu or store data if required, otherwise notifies the listener.
     * @param context    Context.
     */
    public void refresh(Context context) {
        MenuInitializer initializer = new MenuInitializer(context);
        initializer.setCallback(state.listener);
        initializer.prepare();
    }

    /**
     * Returns the path of the menu content's twin-codes file.
     * @param context  Context.
     * @return   The file path
     */
    public String getTwinCodesPath(Context context) {
        return new MenuPaths(context).getTwinCodesPath();
    }

}
