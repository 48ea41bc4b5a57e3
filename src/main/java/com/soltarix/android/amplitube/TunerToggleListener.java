/*
 * Passes view clicks on to the owning tuner's toggle and drops them while its ready flag is false.
 */
package com.soltarix.android.amplitube;

import android.view.View;

final class TunerToggleListener
  implements View.OnClickListener
{
  private TunerController owner;

  TunerToggleListener(TunerController owner)
  {
    this.owner = owner;
  }

  public final void onClick(View view)
  {
    if (!this.owner.ready)
      return;
    this.owner.toggle();
  }
}
