// Stand-in for the vendor audio SDK's floating controller: the host's plug-in bar shown over a plug-in's
// screen. Not rebuilt; a plain view that holds the host link it is given.
package com.samsung.android.sdk.professionalaudio.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.samsung.android.sdk.professionalaudio.app.SapaAppService;

public class FloatingController extends FrameLayout {
  private SapaAppService service;

  public FloatingController(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setSapaAppService(SapaAppService service) {
    this.service = service;
  }
}
