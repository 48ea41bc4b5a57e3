/*
 * Timer task whose only job is to post the controller's pollRunnable to its Handler, moving each
 * 50 ms tick onto the handler's thread.
 */
package com.soltarix.android.amplitube;

import java.util.TimerTask;

final class PollTask extends TimerTask
{
    private EngineController controller;

    PollTask(EngineController engineController)
    {
        super();
        controller = engineController;
    }

    public final void run()
    {
        controller.handler.post(controller.pollRunnable);
    }
}
