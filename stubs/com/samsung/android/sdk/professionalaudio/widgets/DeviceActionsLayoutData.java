// Stand-in for the vendor audio SDK's widget data: one device's icon and app.
package com.samsung.android.sdk.professionalaudio.widgets;

import android.graphics.drawable.Drawable;
import com.samsung.android.sdk.professionalaudio.app.SapaApp;

class DeviceActionsLayoutData {
  Drawable mInstanceIcon;
  SapaApp mSapaApp;
}
