/*
 * Pushes global parameter values to the engine when the phone call state changes, but only while
 * the app's standaloneActive flag is set. The flag comes from its own app reference, and the
 * engine is reached through MainApp.getInstance().
 */
package com.soltarix.android.amplitube;

import android.telephony.PhoneStateListener;
import android.util.Log;

public final class PhoneCallListener extends PhoneStateListener {
   private MainApp app;

   public PhoneCallListener(MainApp app) {
      this.app = app;
   }

   @Override
   public final void onCallStateChanged(int state, String incomingNumber) {
      // States 2, 1 and 0 are the telephony off-hook, ringing and idle codes, as the log tags
      // show.
      if(state == 2) {
         Log.d("PhoneCallStatus", "CALL_STATE_OFFHOOK ");
         if(this.app.standaloneActive) {
            MainApp.getInstance().getEngine().setGlobalParameter(34, 1.0F);
            MainApp.getInstance().getEngine().setGlobalParameter(2, 37.0F);
         }
      } else if(state == 1) {
         Log.d("PhoneCallStatus", "CALL_STATE_RINGING ");
         if(this.app.standaloneActive) {
            MainApp.getInstance().getEngine().setGlobalParameter(34, 1.0F);
            MainApp.getInstance().getEngine().setGlobalParameter(2, 37.0F);
         }
      } else if(state == 0) {
         Log.d("PhoneCallStatus", "CALL_STATE_IDLE ");
         if(this.app.standaloneActive) {
            // Idle resets only parameter 34 to 0; parameter 2 keeps the 37 set earlier.
            MainApp.getInstance().getEngine().setGlobalParameter(34, 0.0F);
         }
      } else {
         Log.d("PhoneCallStatus", "UNKNOWN STATUS " + state);
      }

   }
}
