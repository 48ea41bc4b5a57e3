package com.samsung.android.sdk.professionalaudio.widgets;

import android.view.ViewGroup;

import com.samsung.android.sdk.professionalaudio.app.SapaAppService;

import java.util.Map;

/**
 * Floating Controller Handler interface. Declares all methods that should be implemented by all active Floating controller
 * handlers.
 */

interface IFloatingControlerHandler {

    /**
     * Initialize controller layout
     * 
     * @param svLineRopes
     *            parent view of the controller
     */
    void initLayout(final ViewGroup svLineRopes);

    /**
     * Set necessary parameters: application service and apps package
     * 
     * @param sapaAppService
     *            application service
     * @param appPackage
     *            application package
     */
    void setSapaAppService(SapaAppService sapaAppService, String appPackage);

    /**
     * Stop all connections
     */
    void stopConnections();

    /**
     * 
     * @return true if control bar opened
     */
    boolean getBarExpanded();

    /**
     * 
     * @return are devices actions opened
     */
    Map getDevicesExpanded();

    /**
     * 
     * @return controller layout resource
     */
    public int getLayoutResource();
}
