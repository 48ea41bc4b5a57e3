/*
 * Drives GlobalMenuActivity, whose WebView shows local pages and whose WebViewClient turns links
 * into actions: help pages and the quick start guide, the account page on the content server and
 * registration, buy links into StoreManager, store-details links, and the update of the menu zip.
 * openMenu opens it from the main screen's button and waits for the first page; follow hands a
 * link to the client as a tap would. The content server's address comes from the store.server
 * system property.
 */
package com.soltarix.android.globalmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import com.samsung.android.sdk.professionalaudio.ShadowSapaServiceInternal;
import com.soltarix.android.Rig;
import com.soltarix.android.amplitube.MainActivity;
import com.soltarix.android.amplitube.preferences.UserPreferences;
import com.soltarix.android.amplitubese.R;
import com.soltarix.android.billing.StoreListener;
import com.soltarix.android.billing.StoreManager;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import standin.StoreServer;

/** The global menu over its local pages, with the content server running. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.samsung.android.sdk.professionalaudio", shadows = ShadowSapaServiceInternal.class)
public class MenuTest {
  /** Opens the menu the way the app's menu button does. */
  static GlobalMenuActivity openMenu() throws Exception {
    // The button only starts an activity on the shadow, so the menu is built by hand from the
    // intent it started.
    MainActivity main = Rig.launch().get();
    main.findViewById(R.id.btn_globalmenu).performClick();
    Intent intent = shadowOf(main).getNextStartedActivity();
    final GlobalMenuActivity menu = Robolectric.buildActivity(GlobalMenuActivity.class, intent).setup().get();
    // The first page loads asynchronously, so the helper waits until the WebView has a URL.
    assertTrue(Rig.waitFor(() -> shadowOf(menu.webView).getLastLoadedUrl() != null));
    return menu;
  }

  static void follow(GlobalMenuActivity menu, String link) {
    WebView view = menu.webView;
    // The client's return value is ignored; the tests check what the link did instead.
    shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link);
  }

  @Test
  public void opensOnItsHomePageAndHelpLinksWork() throws Exception {
    GlobalMenuActivity menu = openMenu();
    String home = shadowOf(menu.webView).getLastLoadedUrl();
    assertTrue(home, home.endsWith("/globalmenu/app/index.html"));
    assertTrue(new File(home.substring(7)).exists());
    follow(menu, "appevent://helpmenu");
    assertTrue(shadowOf(menu.webView).getLastLoadedUrl().endsWith("/globalmenu/app/help.html"));
    follow(menu, "appevent://help");
    assertEquals(QuickStartGuideActivity.class.getName(),
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

    // Extras without an entry point open the home page as well.
    Intent other = new Intent(menu, GlobalMenuActivity.class).putExtra("SOURCE", 1);
    final GlobalMenuActivity second = Robolectric.buildActivity(GlobalMenuActivity.class, other).setup().get();
    assertTrue(Rig.waitFor(() -> shadowOf(second.webView).getLastLoadedUrl() != null));
    assertEquals(home, shadowOf(second.webView).getLastLoadedUrl());
  }

  @Test
  public void registeringOnTheAccountPageKeepsTheUserName() throws Exception {
    GlobalMenuActivity menu = openMenu();
    follow(menu, "appevent://account");
    String page = shadowOf(menu.webView).getLastLoadedUrl();
    assertTrue(page, page.startsWith(System.getProperty("store.server")) && page.contains("R=PRREGGM"));
    // The account page is read over HTTP from the content server to check that its form carries
    // the registration link the next steps imitate.
    String form = new String(new java.net.URL(page).openStream().readAllBytes());
    assertTrue(form.contains("appevent://PRODREG?USERREQ=NEWUSER&APPREG=0&HWREG=0&UNAME="));
    // A link without the request or the name is passed over.
    follow(menu, "appevent://PRODREG?APPREG=0&HWREG=0");
    follow(menu, "appevent://PRODREG?USERREQ=NEWUSER&APPREG=0&HWREG=0");
    follow(menu, "appevent://PRODREG?USERREQ=NEWUSER&APPREG=0&HWREG=0&UNAME=jimi");
    menu.onBackPressed();
    // Reloading the preferences after leaving the menu makes the checks read what was stored, not
    // values held in memory.
    UserPreferences.getInstance().load(RuntimeEnvironment.getApplication());
    assertEquals("jimi", UserPreferences.getInstance().getUsername());
    assertTrue(UserPreferences.getInstance().isRegistered());
  }

  @Test
  public void aBuyLinkReachesTheStoreAndTheItemStaysLocked() throws Exception {
    GlobalMenuActivity menu = openMenu();
    follow(menu, "appurl://store-stomp.html");
    final int[] answers = {0};
    // Counts onItemPurchased calls; the buy link is expected to fire it once while the item stays
    // locked.
    StoreManager.getInstance(menu).addListener(new StoreListener() {
      public void onItemPurchased() {
        answers[0]++;
      }

      public void onProductsUpdated() {}

      public void onPurchasesRestored(boolean success) {}
    });
    follow(menu, "buyevent://stompchorus");
    assertEquals(1, answers[0]);
    assertFalse(StoreManager.getInstance(menu).isPurchasable("stompchorus"));
    // A store-details link with no store app to take it leaves the menu open.
    shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    follow(menu, "market://details?id=com.example.app");
    assertFalse(menu.isFinishing());
  }

  @Test
  public void theStartUpdateDownloadsAChangedZipAndTheNextRefreshUnzipsIt() throws Exception {
    File zip = File.createTempFile("menu", ".zip");
    // A one-entry zip whose index.html text marks it as the new menu, which the last check looks
    // for.
    try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
      out.putNextEntry(new ZipEntry("index.html"));
      out.write("<html><body>menu version 2</body></html>".getBytes());
    }
    // The server starts before the app boots so the first start's update finds the changed zip.
    new StoreServer(new File("stubs/standin/server"), zip, new File("src/main/assets/com.soltarix.store.zip")).start();
    // The first start's update; a garbage collection comes before the main thread takes each result.
    Rig.boot();
    Robolectric.buildActivity(MainActivity.class).create();
    final File downloaded = new File(RuntimeEnvironment.getApplication().getFilesDir(), "globalmenu/menu.zip");
    // Equal lengths show the download finished; the unzip is left for a later refresh.
    assertTrue(Rig.waitFor(() -> downloaded.length() == zip.length()));
    assertTrue(UserPreferences.getInstance().isNeedUnzipMenu());
    ServiceLocator.getLauncher().refresh(RuntimeEnvironment.getApplication());
    final File index = new File(RuntimeEnvironment.getApplication().getFilesDir(), "globalmenu/app/index.html");
    // The unzip runs in the background, so the test waits for the flag to clear before reading the
    // page.
    assertTrue(Rig.waitFor(() -> !UserPreferences.getInstance().isNeedUnzipMenu()));
    assertTrue(new String(Files.readAllBytes(index.toPath())).contains("menu version 2"));
  }
}
