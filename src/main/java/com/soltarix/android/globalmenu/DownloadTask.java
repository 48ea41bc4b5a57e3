package com.soltarix.android.globalmenu;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;

/**
 * Downloads one file and reports to its callback through FileDownloadHandler.
 */
final class DownloadTask {
    int id;
    DownloadCallback callback;
    // Kept for the same reason as MenuInitializer's handler: the HTTP library holds it only weakly.
    private static FileDownloadHandler handler;

    DownloadTask(Context context, DownloadCallback callback) {
        this.callback = callback;
    }

    void download(String url, String path, int id) {
        this.id = id;
        handler = new FileDownloadHandler(this, new String[]{".*"}, path);
        new AsyncHttpClient().get(url, handler);
    }
}
