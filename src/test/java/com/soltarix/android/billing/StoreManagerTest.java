/*
 * Checks isPurchasable, which here is true for items the user may use: the built-in set from the
 * start, a free item only while setFreeAllowed is true, and a paid item only once a purchase sits
 * in the IAP helper's test purchases and loadProducts has read it.
 */
package com.soltarix.android.billing;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.sec.android.iap.lib.helper.SamsungIapHelper;
import com.soltarix.android.buildconfiguration.StoreSettings;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A plain install: no installer, so the Samsung store. */
@RunWith(RobolectricTestRunner.class)
public class StoreManagerTest {
  /**
   * The free-item test resets its flag at its end in case this instance is shared with later
   * tests.
   */
  private final StoreManager store = StoreManager.getInstance(RuntimeEnvironment.getApplication());

  @Test
  public void plainInstallUsesTheSamsungStoreWithOnlyTheBuiltInItems() {
    assertTrue(StoreSettings.getInstance(RuntimeEnvironment.getApplication()).isSamsungStore());
    assertTrue(store.isPurchasable("stompdelay"));
    assertTrue(store.isPurchasable("amplead"));
    assertFalse(store.isPurchasable("stompflanger"));
    assertFalse(store.isPurchasable("ampmetal"));
  }

  @Test
  public void theFreeItemNeedsARegisteredUser() {
    store.setFreeAllowed(false);
    assertFalse(store.isPurchasable("stompdistortion"));
    store.setFreeAllowed(true);
    assertTrue(store.isPurchasable("stompdistortion"));
    store.setFreeAllowed(false);
  }

  @Test
  public void onlyAPurchaseInTheInboxUnlocksAPaidItem() {
    // Purchase, restore and flag calls made with no owned purchase must leave the item locked.
    store.setActivity(Robolectric.buildActivity(Activity.class).get());
    store.setPrices("stompchorus");
    store.purchase("stompchorus");
    store.restorePurchases(null);
    store.applyFlags(true, true);
    assertFalse(store.isPurchasable("stompchorus"));

    // The test purchase counts only after loadProducts reads the inbox again.
    SamsungIapHelper.addTestPurchase("stompchorus");
    store.loadProducts(null);
    assertTrue(store.isPurchasable("stompchorus"));
  }
}
