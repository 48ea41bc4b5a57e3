/*
 * Uses the plain Application and marks the package as installed by com.android.vending.
 * StoreSettings must then choose the Google store, and StoreManager must use request code 101010.
 * After a staged test purchase of stompchorus with the given signature, isPurchasable must be
 * false for stompchorus and true for stompdelay.
 */
package com.soltarix.android.billing;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import com.a.a.a.a.d;
import com.soltarix.android.buildconfiguration.StoreSettings;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Installed from the Play store; the plain application, so that the settings see the installer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlayStoreTest {
  @Test
  public void playInstallUsesThePlayStoreAndABadSignatureStaysLocked() {
    Application app = RuntimeEnvironment.getApplication();
    // The installer is set before StoreManager.getInstance, since the store settings read it.
    app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
    StoreManager store = StoreManager.getInstance(app);
    assertTrue(StoreSettings.getInstance(app).isGoogleStore());
    assertTrue(store.getRequestCode() == 101010);

    store.setActivity(Robolectric.buildActivity(Activity.class).get());
    // Stages, through setTestPurchase, a product JSON naming stompchorus and a signature string,
    // which the purchase call below then receives.
    d.setTestPurchase("{\"productId\":\"com.soltarix.android.amplitubese.stompchorus\"}", "c2lnbmF0dXJl");
    store.purchase("stompchorus");
    assertFalse(store.isPurchasable("stompchorus"));
    assertTrue(store.isPurchasable("stompdelay"));
  }
}
