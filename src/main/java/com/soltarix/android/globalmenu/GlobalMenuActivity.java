/*
 * Hosts a full-screen WebView that shows HTML menu and store pages from local files and acts on
 * custom-scheme URLs coming from them. onCreate builds the layout and ends by handing itself as
 * callback to a MenuInitializer; onMenuReady and onStoreReady then load the home page. handleUrl
 * dispatches each URL by scheme and host to a WebView load, a dialog, another activity or a
 * session call, and uses resolveUrl to turn short page names into file or session URLs.
 * updateNavigation keeps the action bar title and bottom tab bar matched to the loaded URL, the
 * store is bound only once both resumed and dataReady are true, and JsObject lets page scripts
 * read and change purchase and registration state.
 */
package com.soltarix.android.globalmenu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.InputStream;

public class GlobalMenuActivity extends Activity implements MenuCallback, Listener {
    /**
     * Used only to build the MenuInitializer at the end of onCreate.
     */
    private Context appContext;
    private RelativeLayout rootLayout;
    /**
     * Package-visible so the tab listeners can load pages into it directly.
     */
    WebView webView;
    ProgressBar progressBar;
    MenuFacade session;
    /**
     * Set once by notifyWhenReady and never cleared in this class, so that path calls bindStore at
     * most once per instance.
     */
    private boolean listenerRegistered;
    /**
     * True between onResume and onPause; one of the three conditions notifyWhenReady checks.
     */
    private boolean resumed;
    boolean dataReady;
    /**
     * Selected store tab: 0 In Apps, 1 Accessories, 2 Apps; the selected tab's button gets white
     * text and the others gray.
     */
    int activeTab;
    Button inAppsButton;
    Button accessoriesButton;
    Button appsButton;
    LinearLayout tabBar;
    private MenuPaths menuPaths;
    /**
     * Script text read from the raw/addon resource and injected by registerAddon; stays null if
     * the resource cannot be read.
     */
    String addonContent;
    /**
     * Size factor relative to a 1136x640 screen, used for the progress bar size.
     */
    private float scale;
    boolean hasNavigated;
    /**
     * First page loaded, and the root that onBackPressed returns to and stops at.
     */
    String homeUrl;
    /**
     * The four fields below hold values parsed from the most recent registration URL by
     * handleRegistration.
     */
    String userRequest;
    String userName;
    int appRegCode;
    int hwRegCode;

    /**
     * FLAG_ACTIVITY_NEW_TASK opens the target, such as the market rating link or an http page, as
     * a separate task outside this activity.
     */
    void openInBrowser(Uri uri) {
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Reads the USERREQ, APPREG, HWREG and UNAME query values and changes session state only for
     * EXISTINGUSER or NEWUSER requests. It always returns true, so the link counts as handled even
     * when nothing changes.
     */
    private boolean handleRegistration(Uri url) {
        this.userRequest = url.getQueryParameter(MenuConstants.userRequestParam);

        // Integer.parseInt throws on a missing (null) or non-numeric value, and the catch turns
        // that into 0, which the checks below treat the same as an explicit 0.
        try {
            this.appRegCode = Integer.parseInt(url.getQueryParameter(MenuConstants.appRegParam));
        } catch (Exception e) {
            this.appRegCode = 0;
        }

        try {
            this.hwRegCode = Integer.parseInt(url.getQueryParameter(MenuConstants.hwRegParam));
        } catch (Exception e) {
            this.hwRegCode = 0;
        }

        this.userName = url.getQueryParameter(MenuConstants.userNameParam);
        // Example: USERREQ=NEWUSER&APPREG=0&HWREG=5 leaves hardware registration alone, shows the
        // toast and marks the app registered; any other USERREQ value changes nothing.
        if ("EXISTINGUSER".equals(this.userRequest) || "NEWUSER".equals(this.userRequest)) {
            if (this.hwRegCode == 0) {
                this.session.setHwRegistered(true);
            }

            if (this.appRegCode == 0) {
                Toast.makeText(this, "Application registered", Toast.LENGTH_LONG).show();
                // An absent or empty UNAME keeps the stored user name.
                if (this.userName != null && !this.userName.equals("")) {
                    this.session.setUsername(this.userName);
                }

                // Calls setRegistered only on a change, so an already-registered session is not
                // set again.
                if (!this.session.isRegistered()) {
                    this.session.setRegistered(true);
                }
            }
        }
        return true;
    }

    /**
     * Called from onResume; binds the store only when the activity is resumed, dataReady has been
     * set by configureNavigationButtons, and no earlier bind happened here.
     */
    final void notifyWhenReady() {
        if(this.resumed && this.dataReady && !this.listenerRegistered) {
            this.session.bindStore(this);
            this.listenerRegistered = true;
        }
    }

    // Sets the action bar title for the current page and shows the store tab bar on store pages
    final void updateNavigation() {
        // Checks run in order and the first match wins; for example, a URL containing store-amp
        // becomes Amps before the store.html comparison is reached. A URL that matches none leaves
        // title empty, which clears the action bar title.
        String url = this.webView.getUrl();
        String title = "";
        boolean keepTitle = false;
        if (url == null) {
            title = "Global Menu";
        } else if (url.equalsIgnoreCase(this.resolveUrl(MenuConstants.helpMenuHost))) {
            title = "Help";
        } else if (url.toLowerCase().contains("USERMAN".toLowerCase())) {
            title = "User Manual";
        } else if (url.contains("store-amp")) {
            title = "Amps";
        } else if (url.contains("store-stomp")) {
            title = "Stomp Effects";
        } else if (url.contains("store-bundle")) {
            title = "Bundles";
        } else if (url.equalsIgnoreCase(this.resolveUrl(MenuConstants.accountHost))) {
            title = "Registration";
        } else if (url.contains("PRREGGM")) {
            title = "Registration";
        } else if (url.equalsIgnoreCase(this.resolveUrl(MenuConstants.storePage))) {
            title = "Store";
        } else if (url.equalsIgnoreCase(this.resolveUrl(MenuConstants.creditsPage))) {
            title = "Info";
        } else if (url.equalsIgnoreCase(this.resolveUrl(MenuConstants.storeAccessoriesPage))) {
            title = "Accessories";
        } else if (url.contains(MenuConstants.detailsSuffix) || url.contains(MenuConstants.storeAppsPrefix)) {
            // detail pages keep the current title
            keepTitle = true;
        } else if (url.equalsIgnoreCase(this.resolveUrl(MenuConstants.storeAppsPage))) {
            title = "Apps";
        } else if (url.equals(this.homeUrl)) {
            title = "Global Menu";
        }
        // getActionBar returns null when the window has no action bar, so the title is set only
        // when one exists.
        if (!keepTitle && this.getActionBar() != null) {
            this.getActionBar().setTitle(title);
        }

        String currentUrl = this.webView.getUrl();
        String storeUrl = this.resolveUrl(MenuConstants.storePage);
        String songsUrl = this.resolveUrl(MenuConstants.storeSongsPage);
        String accessoriesUrl = this.resolveUrl(MenuConstants.storeAccessoriesPage);
        String appsUrl = this.resolveUrl(MenuConstants.storeAppsPage);
        // Shows the tab bar only on the four top store pages, compared by exact resolved URL, so
        // details and other sub-pages hide it; the songs page shares tab 0 with the main store
        // page.
        if (currentUrl != null && (currentUrl.equals(storeUrl) || currentUrl.equals(songsUrl)
                || currentUrl.equals(accessoriesUrl) || currentUrl.equals(appsUrl))) {
            if (currentUrl.equals(storeUrl) || currentUrl.equals(songsUrl)) {
                this.activeTab = 0;
            } else if (currentUrl.equals(accessoriesUrl)) {
                this.activeTab = 1;
            } else if (currentUrl.equals(appsUrl)) {
                this.activeTab = 2;
            }
            this.tabBar.setVisibility(View.VISIBLE);
            this.inAppsButton.setTextColor(this.activeTab == 0 ? Color.WHITE : Color.GRAY);
            this.accessoriesButton.setTextColor(this.activeTab == 1 ? Color.WHITE : Color.GRAY);
            this.appsButton.setTextColor(this.activeTab == 2 ? Color.WHITE : Color.GRAY);
        } else {
            this.tabBar.setVisibility(View.GONE);
        }
    }

    /**
     * Opens a chooser for a mail intent with a fixed subject and body and always returns true;
     * with no app to take it, a short toast is shown instead.
     */
    private boolean shareApplication() {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("message/rfc822");
        intent.putExtra("android.intent.extra.EMAIL", new String[]{""});
        intent.putExtra("android.intent.extra.SUBJECT", "Check out this application");
        intent.putExtra("android.intent.extra.TEXT", "Check out this application: <ANDROID STORE>");

        try {
            startActivity(Intent.createChooser(intent, "Send mail..."));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
        return true;
    }

    @Override
    public final void onReady() {
        // Reloads whatever page is showing; webView is assigned in onCreate, so the check matters
        // only for calls before then.
        if(this.webView != null) {
            this.webView.reload();
        }
    }

    @Override
    public final void onMenuReady(String indexPage) {

        final Bundle extras = getIntent().getExtras();
        // Without an entry point, or with one of another scheme, the menu opens on its index page.
        this.homeUrl = "file://" + indexPage;
        if (extras != null && extras.getString("ENTRY_POINT") != null) {
            Uri uri = Uri.parse(extras.getString("ENTRY_POINT"));
            if (uri != null) {
                String scheme = uri.getScheme();
                String host = uri.getAuthority();
                if (scheme != null && host != null) {
                    if(scheme.equals(MenuConstants.appUrlScheme)) {
                        this.homeUrl = this.resolveUrl(uri.toString().replace("appurl://", ""));
                    } else if(scheme.equals(MenuConstants.appEventScheme)) {
                        this.homeUrl = this.resolveUrl(uri.toString().replace("appevent://", ""));
                    }
                }
            }
        }

        // resolveUrl already escapes spaces, but the default index path does not pass through it,
        // so spaces are escaped here for both cases.
        this.homeUrl = this.homeUrl.replace(" ", "%20");
        this.webView.loadUrl(this.homeUrl);
    }

    protected final String resolveUrl(String path) {
        String targetPath = path;
        if(path.equals(MenuConstants.accountHost)) {
            targetPath = this.session.getProductRegistrationUrl();
        } else if(path.equals(MenuConstants.helpMenuHost)) {
            targetPath = "file://" + this.menuPaths.getAppMenuPath() + "help.html";
        } else if(path.equals(MenuConstants.userManualHost)) {
            targetPath = this.session.getUserManualUrl();
        } else if (path.equals(MenuConstants.rateAppHost)) {
            targetPath = "market://details?id=" + this.getPackageName();
        } else if (path.equals(MenuConstants.storePage)) {
            targetPath = "file://" + this.menuPaths.getAppMenuPath() + path;
        } else if (path.equals(MenuConstants.creditsPage)) {
            targetPath = "file://" + this.menuPaths.getAppMenuPath() + path;
        } else if (path.equals(MenuConstants.storeAccessoriesPage)) {
            targetPath = "file://" + this.menuPaths.getCommonMenuPath() + path;
        } else if (path.equals(MenuConstants.storeAppsPage)) {
            targetPath = "file://" + this.menuPaths.getCommonMenuPath() + path;
        } else if (path.equals(MenuConstants.storeSongsPage)) {
            targetPath = "file://" + this.menuPaths.getAppMenuPath() + path;
        } else if (path.contains(MenuConstants.storeAccessoriesPrefix)) {
            targetPath = "file://" + this.menuPaths.getCommonMenuPath() + path;
        } else if (path.contains(MenuConstants.storeAppsPrefix)) {
            targetPath = "file://" + this.menuPaths.getCommonMenuPath() + path;
        } else if (path.contains(MenuConstants.detailsSuffix)) {
            targetPath = "file://" + this.menuPaths.getCommonMenuPath() + path;
        } else if (path.contains(MenuConstants.storePrefix)) {
            targetPath = "file://" + this.menuPaths.getAppMenuPath() + path;
        }
        return targetPath.replace(" ", "%20");
    }

    /**
     * Returns true when the URL was consumed here and false otherwise. Dispatch is first by
     * scheme, then for appevent by host, and a null path or a URL without both a scheme and an
     * authority returns false.
     */
    public final boolean handleUrl(String path) {
        boolean handled = true;
        if(path != null) {
            Uri uri = Uri.parse(path);
            if(uri != null) {
                String scheme = uri.getScheme();
                String host = uri.getAuthority();
                if(scheme != null && host != null) {
                    if(scheme.equals(MenuConstants.appEventScheme)) {
                        if(host.equals(MenuConstants.accountHost)) {
                            // The account, help menu and credits hosts each resolve to their page
                            // and load it in the WebView.
                            String resolved = this.resolveUrl(MenuConstants.accountHost);
                            this.webView.loadUrl(resolved);
                            return handled;
                        } else if(host.equals(MenuConstants.helpMenuHost)) {
                            String resolved = this.resolveUrl(MenuConstants.helpMenuHost);
                            this.webView.loadUrl(resolved);
                            return handled;
                        } else if(host.equals(MenuConstants.rateAppHost)) {
                            // The two buttons are handled by RateDialogListener and
                            // RateCancelListener; only the positive one opens the rating link.
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            builder.setMessage("We really appreciate you taking time to rate or review ezvoice. Thank you!");
                            builder.setPositiveButton("Rate / Review", new RateDialogListener(this));
                            builder.setNegativeButton("Close", new RateCancelListener(this));
                            builder.show();
                            return handled;
                        } else if(host.equals(MenuConstants.tellAFriendHost)) {
                            return this.shareApplication();
                        } else if(host.equals(MenuConstants.creditsPage)) {
                            String resolved = this.resolveUrl(MenuConstants.creditsPage);
                            this.webView.loadUrl(resolved);
                            return handled;
                        } else if(host.equals(MenuConstants.helpHost)) {
                            // FLAG_ACTIVITY_NEW_TASK is set because the start goes through the
                            // base context rather than through this activity.
                            Intent intent = new Intent(this, QuickStartGuideActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            this.getBaseContext().startActivity(intent);
                            return handled;
                        } else if(host.equals(MenuConstants.userManualHost)) {
                            String resolved = this.resolveUrl(MenuConstants.userManualHost);
                            // The manual loads only for a registered session; otherwise a dialog
                            // offers registration through RegisterManualListener.
                            if(this.session.isRegistered()) {
                                this.webView.loadUrl(resolved);
                            } else {
                                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                                builder.setMessage("Please register the app in order to view the User Manual");
                                builder.setPositiveButton("Register", new RegisterManualListener(this));
                                builder.setNegativeButton("Cancel", new CancelManualListener(this));
                                builder.show();
                            }
                            return handled;
                        } else if(host.equals(MenuConstants.prodRegParam)) {
                            return this.handleRegistration(uri);
                        } else {
                            // Remaining appevent hosts: any URL containing restoreinapp returns
                            // true with no action, closebrowser saves preferences, finishes and
                            // returns false, settings opens the settings screen, and anything else
                            // returns false.
                            boolean result;
                            if(!uri.toString().contains(MenuConstants.restoreInAppHost)) {
                                if(host.equals(MenuConstants.closeBrowserHost)) {
                                    this.session.savePreferences();
                                    this.finish();
                                    result = false;
                                } else if(host.equals(MenuConstants.settingsHost)) {
                                    this.session.startSettingsActivity(this);
                                    return handled;
                                } else {
                                    result = false;
                                }
                            } else {
                                result = handled;
                            }

                            return result;
                        }
                    } else if(scheme.equals(MenuConstants.appUrlScheme)) {
                        // The appurl prefix is removed before resolving, and the page loads only
                        // when it differs from the current URL, so a link to the page already
                        // shown does not reload it.
                        String resolved = this.resolveUrl(uri.toString().replace("appurl://", ""));
                        if(!this.webView.getUrl().equals(resolved)) {
                            this.webView.loadUrl(resolved);
                        }

                        if(resolved == null) {
                            handled = false;
                        }

                        return handled;
                    } else if(scheme.equals(MenuConstants.storeFooterUrlScheme)) {
                        // The tab buttons use this scheme; it behaves like appurl, with the same
                        // check against the current URL.
                        String resolved = this.resolveUrl(uri.toString().replace("storefooterurl://", ""));
                        if(!this.webView.getUrl().equals(resolved)) {
                            this.webView.loadUrl(resolved);
                        }

                        return handled;
                    } else if(scheme.equals(MenuConstants.storeUrlScheme)) {
                        // Unlike appurl, storeurl always loads, even when the target is the
                        // current page.
                        String resolved = this.resolveUrl(uri.toString().replace("storeurl://", ""));
                        this.webView.loadUrl(resolved);
                        return handled;
                    } else if(scheme.equals(MenuConstants.buyScheme)) {
                        host = uri.getAuthority();
                        this.session.purchase(host);
                        return handled;
                    } else if(scheme.equals(MenuConstants.registeredBuyScheme)) {
                        // Shows the register prompt only when no user name is stored; with a user
                        // name the event is consumed with no further action here.
                        if(this.session.getUsername() == null) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            builder.setMessage("Please register the app to unlock this item");
                            builder.setPositiveButton("Register", new RegisterUnlockListener(this));
                            builder.setNegativeButton("Cancel", new CancelUnlockListener(this));
                            builder.show();
                        }

                        return handled;
                    } else if(scheme.equals(MenuConstants.nullBuyScheme)) {
                        Log.d(MenuConstants.logTag, "nullbuyevent non gestito!!!!");
                        return handled;
                    } else if(!path.contains("market://details?id=") && !path.contains("samsungapps://ProductDetail/")) {
                        if(scheme.equals(MenuConstants.browserScheme) || scheme.equals(MenuConstants.urlScheme)) {
                            this.openInBrowser(Uri.parse(uri.toString().replace(MenuConstants.browserScheme, "http").replace(MenuConstants.urlScheme, "http")));
                            return handled;
                        } else {
                            handled = false;
                        }
                    } else {
                        // Store links open with a plain VIEW intent; when no app can take them the
                        // failure is only logged and the link still counts as handled.
                        try {
                            this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(path)));
                        } catch (ActivityNotFoundException e) {
                            Log.d(MenuConstants.logTag, "no store app for " + path);
                        }
                        return handled;
                    }
                } else {
                    handled = false;
                }
            } else {
                handled = false;
            }
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int i = this.session.getStoreRequestCode();
        if(requestCode == i && i >= 0) {
            this.session.handleActivityResult(requestCode, resultCode, data);
            this.session.rebindStore(this);
        }
    }

    @Override
    public void onBackPressed() {
        String url = this.webView.getUrl();
        Log.d("LEO", "URL = " + url);
        if(this.webView.isFocused() && this.webView.canGoBack() && !this.webView.getUrl().equals(this.homeUrl)) {
            if (url.contains(MenuConstants.storeAppsPrefix)) {
                this.webView.loadUrl(this.resolveUrl(MenuConstants.storeAppsPage));
            } else if (url.contains(MenuConstants.storeAccessoriesPrefix)) {
                this.webView.loadUrl(this.resolveUrl(MenuConstants.storeAccessoriesPage));
            } else if (url.contains(MenuConstants.storePrefix) && !url.contains(MenuConstants.storeAppsPage) && !url.contains(MenuConstants.storeAccessoriesPage)) {
                this.webView.loadUrl(this.resolveUrl(MenuConstants.storePage));
                // History is cleared after a jump to the store or home page so that a later back
                // press does not return to the page that was left.
                this.webView.clearHistory();
            } else {
                this.webView.loadUrl(this.homeUrl);
                this.webView.clearHistory();
            }
        } else {
            this.session.savePreferences();
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(MenuConstants.logTag, "onCreate GlobalMenu");
        this.session = ServiceLocator.getFacade();
        this.session.setReadyCallback(this);
        this.session.setStoreActivity(this);
        this.session.loadTwinCodes();
        this.appContext = this.getApplicationContext();
        this.menuPaths = new MenuPaths(this);
        this.activeTab = 0;

        try {
            // Any failure to find or read raw/addon is swallowed and leaves addonContent null.
            InputStream stream = this.getResources().openRawResource(this.getResources().getIdentifier("raw/addon", "raw", this.getPackageName()));
            byte[] buffer = new byte[stream.available()];
            stream.read(buffer);
            stream.close();
            this.addonContent = new String(buffer);
        } catch (Exception e) {
        }

        Display display = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        float longSide = Math.max(display.getWidth(), display.getHeight());
        float shortSide = Math.min(display.getWidth(), display.getHeight());
        final float ratio = shortSide / longSide;
        // scale relative to a 1136x640 reference screen
        this.scale = 1.0F;
        // Example: 1920x1080 gives a ratio of 0.5625, below 640/1136 (about 0.5634), so scale =
        // 1080/640 = 1.6875 and the progress bar is (int)(1.6875*150) = 253 px; 1280x800 gives
        // 0.625, above the reference, so scale = 1280/1136, about 1.127. An exact match keeps 1.0.
        if(ratio > 640.0F / 1136.0F) {
            this.scale = longSide / 1136.0F;
        } else if(ratio < 640.0F / 1136.0F) {
            this.scale = shortSide / 640.0F;
        }

        this.getActionBar().setDisplayHomeAsUpEnabled(true);
        this.rootLayout = new RelativeLayout(this);
        this.rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        this.rootLayout.setBackgroundColor(Color.BLACK);
        // The screen stays on unless the session reports auto-sleep.
        this.rootLayout.setKeepScreenOn(!this.session.isAutoSleep());
        this.setContentView(this.rootLayout);
        this.tabBar = new LinearLayout(this);
        this.tabBar.setVisibility(View.GONE);
        // The id lets the WebView be placed above the tab bar; rule 12 is ALIGN_PARENT_BOTTOM,
        // which pins the bar to the bottom.
        this.tabBar.setId(123456);
        RelativeLayout.LayoutParams tabParams = new RelativeLayout.LayoutParams(-1, -2);
        tabParams.addRule(12);
        this.tabBar.setLayoutParams(tabParams);
        this.tabBar.setBackgroundColor(Color.BLACK);
        this.rootLayout.addView(this.tabBar);
        this.webView = new WebView(this);
        RelativeLayout.LayoutParams webParams = new RelativeLayout.LayoutParams(-1, -1);
        // Rule 2 is ABOVE, so the WebView fills the space above the tab bar; when the bar is GONE
        // it fills the screen.
        webParams.addRule(2, this.tabBar.getId());
        this.webView.setLayoutParams(webParams);
        this.webView.getSettings().setJavaScriptEnabled(true);
        // JavaScript and file access are needed because the menu pages are local files driven by
        // scripts that call JsObject.
        this.webView.getSettings().setAllowFileAccess(true);
        this.webView.setWebViewClient(new GlobalMenuWebViewClient(this));
        this.webView.setWebChromeClient(new WebConsoleClient(this));
        // The WebView starts invisible with the progress bar centred over it; rules 14 and 15
        // centre the bar horizontally and vertically.
        this.webView.setVisibility(View.INVISIBLE);
        this.webView.setOverScrollMode(2);
        // Page scripts reach JsObject under the name GlobalMenu, the value of logTag.
        this.webView.addJavascriptInterface(this.new JsObject(), MenuConstants.logTag);
        this.rootLayout.addView(this.webView);
        int size = (int)(this.scale * 150.0F);
        this.progressBar = new ProgressBar(this);
        RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(size, size);
        progressParams.addRule(14);
        progressParams.addRule(15);
        this.progressBar.setLayoutParams(progressParams);
        this.rootLayout.addView(this.progressBar);
        this.inAppsButton = new Button(this);
        this.tabBar.addView(this.inAppsButton);
        this.inAppsButton.setBackgroundColor(0);
        // Layout weights share the horizontal bar among the three tab buttons; background 0 makes
        // them transparent.
        this.inAppsButton.setLayoutParams(new LinearLayout.LayoutParams(-1, -1, 3.5F));
        this.inAppsButton.setText("In Apps");
        this.inAppsButton.setTextAppearance(this, android.R.style.TextAppearance_Large);
        // Typeface style 1 is bold.
        this.inAppsButton.setTypeface((Typeface)null, 1);
        this.inAppsButton.setOnClickListener(new StoreButtonListener(this));
        this.accessoriesButton = new Button(this);
        this.tabBar.addView(this.accessoriesButton);
        this.accessoriesButton.setText("Accessories");
        this.accessoriesButton.setTypeface((Typeface)null, 1);
        this.accessoriesButton.setBackgroundColor(0);
        this.accessoriesButton.setLayoutParams(new LinearLayout.LayoutParams(-1, -1, 2.3333333F));
        this.accessoriesButton.setTextAppearance(this, android.R.style.TextAppearance_Large);
        this.accessoriesButton.setTypeface((Typeface)null, 1);
        this.accessoriesButton.setOnClickListener(new AccessoriesButtonListener(this));
        this.appsButton = new Button(this);
        this.tabBar.addView(this.appsButton);
        this.appsButton.setBackgroundColor(0);
        this.appsButton.setTypeface((Typeface)null, 1);
        this.appsButton.setText("Apps");
        this.appsButton.setLayoutParams(new LinearLayout.LayoutParams(-1, -1, 3.5F));
        this.appsButton.setTextAppearance(this, android.R.style.TextAppearance_Large);
        this.appsButton.setTypeface((Typeface)null, 1);
        this.appsButton.setOnClickListener(new AppsButtonListener(this));
        // The initializer gets the application context rather than the activity.
        MenuInitializer initializer = new MenuInitializer(this.appContext);
        initializer.setCallback(this);
        initializer.prepare();
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        boolean handled;
        switch(item.getItemId()) {
            case android.R.id.home:
                this.onBackPressed();
                handled = true;
                break;
            default:
                handled = super.onMenuItemSelected(featureId, item);
        }

        return handled;
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(MenuConstants.logTag, "onPause GlobalMenu");
        this.resumed = false;
        this.session.releaseStore(this.isFinishing());
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(MenuConstants.logTag, "onResume GlobalMenu");
        this.session.setReadyCallback(this);
        this.resumed = true;
        this.notifyWhenReady();
    }

    @Override
    public final void onStoreReady() {
        this.onMenuReady(this.menuPaths.getIndexPagePath());
    }

    /**
     * Only records readiness; binding happens when notifyWhenReady next runs with the activity
     * resumed.
     */
    final void configureNavigationButtons(boolean ready) {
        this.dataReady = ready;
    }

    final void loadPendingUrl(boolean navigated) {
        this.hasNavigated = navigated;
        this.webView.reload();
    }

    /**
     * Bridge called from page JavaScript. JavascriptInterface methods run on a WebView background
     * thread, so every method that touches views posts its work with runOnUiThread, and the
     * returned strings are status codes for the calling script.
     */
    class JsObject {
        final GlobalMenuActivity activity = GlobalMenuActivity.this;

        JsObject() { }
        @JavascriptInterface
        public String openSettings() {
            if(session.isAutoSleep()) {
                session.startSettingsActivity(GlobalMenuActivity.this);
                return "ok";
            } else {
                return "reported";
            }
        }

        @JavascriptInterface
        public String gotPurchases() {
            return session.isAutoSleep()?"ok":"notok";
        }

        @JavascriptInterface
        public String registerPurchase(String purchase) {
            // Binding after the purchase gives the session the activity again for the store flow.
            session.purchase(purchase);
            session.bindStore(GlobalMenuActivity.this);
            return "registered";
        }

        @JavascriptInterface
        public String registerAddon() {
            // Runs the addon script in the current page through a javascript: URL and then sets
            // the page flag __globalmenuinn; loadUrl must run on the UI thread, so it is posted
            // there.
            runOnUiThread(new Runnable() {
                public void run() {
                    webView.loadUrl("javascript:\n" + addonContent
                            + "\n__globalmenuinn=true;");
                }
            });
            return "ok";
        }

        @JavascriptInterface
        public String buy(String key, String title) {
            // The title argument is ignored; only the key goes to purchase.
            session.purchase(key);
            return "ok";
        }

        @JavascriptInterface
        public String log(String text) {
            // Shows the text as a toast only for a registered session; otherwise returns reported
            // without showing anything.
            if(session.isRegistered()) {
                final String message = text;
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(GlobalMenuActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                });
                return "ok";
            } else {
                return "reported";
            }
        }

        @JavascriptInterface
        public String getPurchases() {
            String purchases = null;
            String base = "class:";

            for(String purchase : session.getPurchases()) {
                purchase = base + purchase;
                if (purchases == null) {
                    purchases = purchase;
                } else {
                    purchases = purchases + "," + purchase;
                }
            }
            return purchases;
        }

        @JavascriptInterface
        public String unlockFeature(String featureId) {
            session.setWidget(featureId);
            return "ok";
        }

        @JavascriptInterface
        public void populate_title(String title) {
            // Title and price work are posted to the UI thread as tasks holding this bridge and
            // the string from the script.
            runOnUiThread(new PopulateTitleTask(this, title));
        }

        @JavascriptInterface
        public void getPrices(String skus) {
            runOnUiThread(new PendingLoadTask(this, skus));
        }

        @JavascriptInterface
        public String setPrivate() {
            session.setOwner();
            return "ok";
        }
    }
}
