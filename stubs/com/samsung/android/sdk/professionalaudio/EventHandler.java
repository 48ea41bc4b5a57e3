// Stand-in for the vendor audio SDK's event handler: hands the audio daemon's events (posted through
// SapaServiceInternal.postEventFromNative) to the processor's listeners. Codes: 1 message, 2 data, 3 killed.
package com.samsung.android.sdk.professionalaudio;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import java.nio.ByteBuffer;

final class EventHandler extends Handler {
  static final int MESSAGE = 1, DATA = 2, KILLED = 3;
  private final SapaServiceInternal service;

  EventHandler(SapaServiceInternal service, Looper looper) {
    super(looper);
    this.service = service;
  }

  @Override
  public void handleMessage(Message msg) {
    Object listener;
    if (msg.what == KILLED) {
      synchronized (service.mClientStatusListenerLock) {
        listener = service.mClientStatusListener.get(msg.arg1);
      }
      if (listener != null) ((SapaProcessor.StatusListener) listener).onKilled();
      return;
    }
    synchronized (service.mClientMessageListenerLock) {
      listener = service.mClientMessageListener.get(msg.arg1);
    }
    if (listener == null) return;
    if (msg.what == MESSAGE) {
      ((SapaProcessor.MessageListener) listener).onMessageReceived(msg.arg1, (String) msg.obj);
    } else if (msg.what == DATA) {
      ((SapaProcessor.MessageListener) listener).onDataReceived(msg.arg1, (ByteBuffer) msg.obj);
    }
  }
}
