/*
 * Receives onTick from ListenerNotifier about every 50 ms.
 */
package com.soltarix.android.amplitube;

public interface TickListener
{
    public abstract void onTick();
}
