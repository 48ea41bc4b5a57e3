/*
 * Takes the whole body of one download as bytes and writes it to a fixed file path, then reports
 * the outcome to the owning DownloadTask's callback. The content types given to the constructor go
 * to BinaryHttpResponseHandler, which uses them to decide which responses it accepts.
 */
package com.soltarix.android.globalmenu;

import android.util.Log;

import com.loopj.android.http.BinaryHttpResponseHandler;

import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.http.Header;

final class FileDownloadHandler extends BinaryHttpResponseHandler {
    /**
     * Destination file; FileOutputStream opens it in truncate mode, so any earlier file at this
     * path is replaced.
     */
    private final String filePath;
    /**
     * Supplies the id used in log lines and the callback, which may be null, in which case
     * outcomes are only logged.
     */
    private DownloadTask task;

    FileDownloadHandler(DownloadTask task, String[] allowedContentTypes, String path) {
        super(allowedContentTypes);
        this.task = task;
        this.filePath = path;
    }

    @Override
    public final void onProgress(int bytesRead, int totalBytes) {
        // Progress is only logged; the callback hears nothing until the transfer succeeds or
        // fails.
        Log.d("DOWNLOADMANAGER", "onProgress id:" + this.task.id + " " + bytesRead + "/" + totalBytes);
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] response, Throwable throwable) {
        Log.d("DOWNLOADMANAGER", "onFailure" + statusCode + " " + this.filePath);
        if(this.task.callback != null) {
            this.task.callback.onDownloadFailed();
        }
    }

    @Override
    public final void onSuccess(byte[] response) {
        try {
            BufferedOutputStream stream = new BufferedOutputStream(new FileOutputStream(this.filePath));
            stream.write(response);
            stream.flush();
            stream.close();
            if(this.task.callback != null) {
                this.task.callback.onDownloadComplete();
            }

            Log.d("DOWNLOADMANAGER", "onSuccess" + this.filePath);
        } catch (FileNotFoundException e) {
            Log.d("DOWNLOADMANAGER", "FileNotFoundException" + e);
            if(this.task.callback != null) {
                this.task.callback.onDownloadFailed();
            }
        } catch (IOException e) {
            Log.d("DOWNLOADMANAGER", "IOException" + e);
            if(this.task.callback != null) {
                this.task.callback.onDownloadFailed();
            }
        }

    }
}
