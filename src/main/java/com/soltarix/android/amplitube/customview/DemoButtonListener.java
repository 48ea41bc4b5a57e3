/*
 * Touch handler for the demo button. A press advances the owning ToolFragment's demoStep and shows
 * that demo's on image; a release shows its off image and sends the step to the engine as global
 * parameter 1. It works directly on the fragment's package-private fields.
 */
package com.soltarix.android.amplitube.customview;

import android.view.MotionEvent;
import android.view.View;

final class DemoButtonListener
  implements View.OnTouchListener
{
  private ToolFragment owner;

  DemoButtonListener(ToolFragment toolFragment)
  {
    owner = toolFragment;
  }

  public final boolean onTouch(View view, MotionEvent event)
  {
    // 0 is MotionEvent.ACTION_DOWN and 1 is ACTION_UP; other actions change nothing.
    if (event.getAction() == 0)
    {
      // Advances to the next of the eight demos and shows its pressed image.
      owner.demoStep = ((owner.demoStep + 1) % 8);
      // On images sit at odd indices: going from step 2 to 3 gives 1 + 6, which is index 7, and
      // step 7 wraps to 0, which is index 1.
      owner.demoButton.setBackgroundResource(owner.demoImages[(1 + (owner.demoStep << 1))]);
    }
    else if (event.getAction() == 1)
    {
      if (owner.demoStep << 1 < owner.demoImages.length)
        owner.demoButton.setBackgroundResource(owner.demoImages[(owner.demoStep << 1)]);
      else
        owner.demoButton.setBackgroundResource(owner.demoImages[0]);
      // The engine hears about the new step only on release, not on press.
      owner.audioEngine.setGlobalParameter(1, (float) owner.demoStep);
    }
    // Returning false leaves the event unconsumed, so the button's own touch handling still runs.
    return false;
  }
}
