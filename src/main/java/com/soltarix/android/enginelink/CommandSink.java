/*
 * Single-method receiver for the command strings that EngineLink.forwardCommand passes on.
 */
package com.soltarix.android.enginelink;

public interface CommandSink {
    void accept(String command);
}
