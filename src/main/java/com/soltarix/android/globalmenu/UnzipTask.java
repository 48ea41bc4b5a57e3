/*
 * Calls a.unzip off the main thread with the two stored paths, then passes its Boolean result to
 * the UnzipResultHandler on the main thread.
 */
package com.soltarix.android.globalmenu;

import android.os.AsyncTask;
import android.support.v4.a.a;

public final class UnzipTask extends AsyncTask {
    private UnzipResultHandler listener;
    private String zipPath;
    private String destPath;

    public UnzipTask(String source, String dest, UnzipResultHandler handler) {
        this.listener = handler;
        this.zipPath = source;
        this.destPath = dest;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // The destination path goes first and the source second; any params given to execute are
        // ignored.
        return a.unzip(this.destPath, this.zipPath);
    }

    @Override
    protected final void onPostExecute(Object result) {
        // With no handler the result is dropped; otherwise the result is cast to Boolean and
        // unboxed for the handler.
        if(this.listener != null) {
            this.listener.onUnzipComplete((Boolean)result);
        }
    }
}
