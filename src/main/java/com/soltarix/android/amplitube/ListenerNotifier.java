package com.soltarix.android.amplitube;

final class ListenerNotifier
    implements Runnable
{

    ListenerNotifier(EngineController enginecontroller)
    {
        controller = enginecontroller;
    }

    /**
     * Runs on the handler's thread about every 50 ms. Iterating a snapshot lets listeners
     * unregister during onTick.
     */
    public final void run()
    {
        EngineController.flushEngine();
        Object listeners[] = controller.tickListeners.keySet().toArray();
        int count = listeners.length;
        for(int index = 0; index < count; index++)
        {
            TickListener ticklistener = (TickListener)listeners[index];
            if(ticklistener != null)
                ticklistener.onTick();
        }

    }

    private EngineController controller;
}
