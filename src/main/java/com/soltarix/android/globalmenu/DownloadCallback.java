package com.soltarix.android.globalmenu;

/**
 * Told when a DownloadTask has written its file, or has failed.
 */
interface DownloadCallback {
    void onDownloadComplete();

    void onDownloadFailed();
}
