/*
 * Shows engine messages as toasts by listening for global parameter display changes; every other
 * parameter callback is a no-op.
 */
package com.soltarix.android.amplitube;

import android.widget.Toast;

final class ToastListener implements ParameterListener {
   private MainApp app;
   private String lastMessage;

   ToastListener(MainApp app) {
      this.app = app;
      // Starts non-null, so the first comparison goes through contentEquals.
      this.lastMessage = "";
   }

   // Parameter 31 carries a message; each new one is shown once as a toast.
   @Override
   public final void onGlobalParameterDisplayChanged(int parameter, String message) {
      // Only back-to-back repeats are dropped: messages A, A, B, A show A, B, A. A null on either
      // side always shows.
      if(parameter == 31 && (this.lastMessage == null || message == null || !this.lastMessage.contentEquals(message))) {
         this.lastMessage = message;
         Toast.makeText(this.app, message, 200).show();
      }

   }

   @Override
   public final void onGlobalParameterChanged(int parameter, float value) {
   }

   @Override
   public final void onSlotParameterChanged(int slot, int parameter, float value) {
   }

   @Override
   public final void onSlotParameterDisplayChanged(int slot, int parameter, String text) {
   }

   @Override
   public final void onSlotEffectChanged(int slot, int effect) {
   }
}
