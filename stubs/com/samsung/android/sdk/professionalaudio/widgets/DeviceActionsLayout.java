// Stand-in for the vendor audio SDK's widget base: a row of one device's actions in the floating controller.
package com.samsung.android.sdk.professionalaudio.widgets;

import android.content.Context;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import com.samsung.android.sdk.professionalaudio.app.SapaAppService;
import java.lang.ref.WeakReference;

/**
 * Adds the subclass's device button in the constructor; expand and collapse only flip mIsExpanded.
 */
abstract class DeviceActionsLayout extends LinearLayout {
  protected final DeviceActionsLayoutData mData;
  protected boolean mIsExpanded;

  protected DeviceActionsLayout(Context context, DeviceActionsLayoutData data, SapaAppService service,
      boolean isPortrait, int height, ControlBar controlBar, WeakReference handler) {
    super(context);
    mData = data;
    addView(createDeviceButton());
  }

  protected int calculateLevel() {
    return 0;
  }

  protected abstract ImageButton createDeviceButton();

  public void expand() {
    mIsExpanded = true;
  }

  public void collapse() {
    mIsExpanded = false;
  }
}
