package com.soltarix.android.globalmenu;

import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * {@link WebViewClient} of the global menu activity
 */
final class GlobalMenuWebViewClient extends WebViewClient {
    /**
     * The activity
     */
    private GlobalMenuActivity activity;

    /**
     * Constructor
     *
     * @param activity The activity
     */
    GlobalMenuWebViewClient(GlobalMenuActivity activity) {
        this.activity = activity;
    }

    /**
     * Define page load behavior
     *
     * Injects javascript code and evaluates it
     * 
     * @param view The {@link WebView}
     * @param url The URL
     */
    @Override
    public final void onPageFinished(WebView view, String url) {
        String country = activity.getResources().getConfiguration().locale.getCountry();
        String localeString = String.format("javascript:app_country = '%s';", country);
        String purchasedItemsJs = this.activity.session.getPurchasedItemsJs();
        String priceListJs = this.activity.session.getPriceList();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            view.evaluateJavascript("javascript: debug_mode = false;", null);
            view.evaluateJavascript("javascript: " + this.activity.addonContent, null);
            view.evaluateJavascript(localeString, null);
            view.evaluateJavascript("javascript: " + priceListJs, null);
            view.evaluateJavascript("javascript: " + purchasedItemsJs, null);
            view.evaluateJavascript("javascript: populate_page();", null);
            view.evaluateJavascript("javascript: init();", null);
            view.evaluateJavascript("javascript: GlobalMenu.populate_title(ik_products_menu_data.title);", null);
        } else {
            view.loadUrl("javascript: debug_mode = false;");
            view.loadUrl("javascript: " + this.activity.addonContent);
            view.loadUrl(localeString);
            view.loadUrl("javascript: " + priceListJs);
            view.loadUrl("javascript: " + purchasedItemsJs);
            view.loadUrl("javascript: populate_page();");
            view.loadUrl("javascript: init();");
            view.loadUrl("javascript: GlobalMenu.populate_title(ik_products_menu_data.title);");
        }
        view.setVisibility(View.VISIBLE);
        this.activity.progressBar.setVisibility(View.GONE);
        this.activity.updateNavigation();
        this.activity.configureNavigationButtons(true);
        this.activity.notifyWhenReady();
    }

    /**
     * Intercepts URLs the activity handles itself
     *
     * @param view the {@link WebView}
     * @param url the URL
     *
     * @return true if handled by the activity, otherwise the default behavior's result
     */
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean handled = true;

        if (this.activity.handleUrl(url)) {
            this.activity.updateNavigation();
        } else {
            Log.d(MenuConstants.logTag, url);
            handled = super.shouldOverrideUrlLoading(view, url);
        }
        return handled;
    }
}
