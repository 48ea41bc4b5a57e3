package com.soltarix.android.amplitube;

import android.view.View;

final class OwnerClickListenerOne
  implements View.OnClickListener
{
  private TunerController owner;

  OwnerClickListenerOne(TunerController owner)
  {
    this.owner = owner;
  }

  public final void onClick(View view)
  {
    // Clicks that arrive before the owner is ready are dropped, not queued.
    if (!this.owner.ready)
      return;
    this.owner.toggle();
  }
}
