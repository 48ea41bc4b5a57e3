/*
 * Records in the shared app object whether nothing, headphones or a headset with microphone is
 * plugged in, on each headset plug broadcast, then asks the app to update its engine.
 */
package com.soltarix.android.amplitube;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

final class HeadsetReceiver extends BroadcastReceiver {
   private MainApp app;

   HeadsetReceiver(MainApp app) {
      this.app = app;
   }

   @Override
   public final void onReceive(Context context, Intent intent) {
      if(intent.getAction().equals("android.intent.action.HEADSET_PLUG")) {
         // A missing state extra yields -1, which matches no case below.
         int state = intent.getIntExtra("state", -1);
         boolean hasMicrophone = false;
         if(intent.getIntExtra("microphone", -1) == 1) {
            hasMicrophone = true;
         }

         // 0 = unplugged, 1 = headphones, 2 = headset with microphone
         switch(state) {
         case 0:
            this.app.headsetState = 0;
            break;
         case 1:
            this.app.headsetState = hasMicrophone?2:1;
         }

         Log.d("AT", "setHeadsetPlugged " + this.app.headsetState);
         // Runs for every plug broadcast, even when an unexpected state left headsetState
         // unchanged.
         this.app.updateEngineState();
      }

   }
}
