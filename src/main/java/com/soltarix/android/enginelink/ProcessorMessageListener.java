/*
 * Relays processor messages to the engine: text messages go to forwardCommand, while binary data
 * is only logged with its id and otherwise dropped.
 */
package com.soltarix.android.enginelink;

import android.util.Log;

import com.samsung.android.sdk.professionalaudio.SapaProcessor.MessageListener;

import java.nio.ByteBuffer;

final class ProcessorMessageListener implements MessageListener {
    private PluginEngine engine;

    ProcessorMessageListener(PluginEngine engine) {
        this.engine = engine;
    }

    @Override
    public final void onDataReceived(int id, ByteBuffer byteBuffer) {
        Log.d(EngineLink.TAG, "  onDataReceived onDataReceived " + id);
    }

    @Override
    public final void onMessageReceived(int engineType, String message) {
        // The engine type is not passed on, so every text message is forwarded the same way.
        this.engine.forwardCommand(message);
    }
}
