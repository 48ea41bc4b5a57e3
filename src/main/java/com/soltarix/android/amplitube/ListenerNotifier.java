/*
 * Runs on the controller's Handler each time PollTask posts it, calling onTick on every
 * TickListener currently held in the controller's weak tickListeners map.
 */
package com.soltarix.android.amplitube;

final class ListenerNotifier
    implements Runnable
{

    ListenerNotifier(EngineController controller)
    {
        this.controller = controller;
    }

    public final void run()
    {
        EngineController.flushEngine();
        // The array snapshot lets a listener remove itself inside onTick without disturbing the
        // loop.
        Object listeners[] = controller.tickListeners.keySet().toArray();
        int count = listeners.length;
        for(int index = 0; index < count; index++)
        {
            TickListener tickListener = (TickListener)listeners[index];
            if(tickListener != null)
                tickListener.onTick();
        }

    }

    private EngineController controller;
}
