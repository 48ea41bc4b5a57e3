package com.soltarix.android.globalmenu;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;

/**
 * Downloads one file and reports to its callback through FileDownloadHandler.
 */
final class DownloadTask {
    int id;
    DownloadCallback callback;

    DownloadTask(Context context, DownloadCallback callback) {
        this.callback = callback;
    }

    void download(String url, String path, int id) {
        this.id = id;
        new AsyncHttpClient().get(url, new FileDownloadHandler(this, new String[]{".*"}, path));
    }
}
