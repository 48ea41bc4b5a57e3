/*
 * Touch handler for the tap button that only swaps its background. The on drawable shows on
 * ACTION_DOWN (0) and the off drawable on ACTION_UP (1). It sends nothing to the engine and
 * returns false, so the button still gets the event.
 */
package com.soltarix.android.amplitube.customview;

import android.view.MotionEvent;
import android.view.View;

import com.soltarix.android.amplitubese.R;

final class TapButtonListener implements View.OnTouchListener {
   private ToolFragment owner;

   TapButtonListener( ToolFragment toolFragment )
   {
      this.owner = toolFragment;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event)
   {
      if (event.getAction() == 0)
      {
         owner.tapButton.setBackgroundResource(R.drawable.tool_tap_on);
      }
      else if (event.getAction() == 1)
      {
         owner.tapButton.setBackgroundResource(R.drawable.tool_tap_off);
      }
      return false;
   }
}
