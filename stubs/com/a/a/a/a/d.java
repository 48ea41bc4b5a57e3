// Stand-in for the Play billing helper (a billing service, not rebuilt): setup succeeds, the inventory is
// empty and a purchase fails. A purchase that a test sets is handed on only when
// android.support.v4.a.a.verifyPurchase accepts its signature with the key this helper was built with.
package com.a.a.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import java.util.List;

public class d {
  private static String testSignedData, testSignature;
  private final String key;

  public d(Context context, String base64PublicKey) {
    key = base64PublicKey;
  }

  /** Test hook: the next purchase answers with this signed data and signature. */
  public static void setTestPurchase(String signedData, String signature) {
    testSignedData = signedData;
    testSignature = signature;
  }

  public void a(boolean debugLogging) {}

  public void a(i listener) {
    listener.a(new k(0));
  }

  public void a(Activity activity, String sku, String itemType, int requestCode, h listener, String extra) {
    boolean verified = false;
    try {
      verified = android.support.v4.a.a.verifyPurchase(key, testSignedData, testSignature);
    } catch (RuntimeException e) {
      verified = false;
    }
    if (verified) {
      listener.a(new k(0), new m(sku));
    } else {
      listener.a(new k(1), null);
    }
  }

  public void a(boolean querySkuDetails, List skus, j listener) {
    listener.a(new k(0), new l());
  }

  public boolean a(int requestCode, int resultCode, Intent data) {
    return false;
  }
}
