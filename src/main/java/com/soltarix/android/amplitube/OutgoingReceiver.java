/*
 * Receives a broadcast, logs it under a phone-call tag and passes control to the application
 * singleton's outgoing-call handler; the intent itself is not read.
 */
package com.soltarix.android.amplitube;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class OutgoingReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent callIncomingIntent) {
        Log.d("PhoneCallStatus", "OutgoingReceiver in BroadcastReceiver");
       
        MainApp.getInstance().onOutgoingCall();      
    }
}
