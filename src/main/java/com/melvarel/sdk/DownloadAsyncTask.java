/*
 * Runs image downloads one at a time on one shared background thread and hands each bitmap, or
 * null, to its callback on the main thread.
 */
package com.melvarel.sdk;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads an image on a background thread and hands it to AfterDownload on the main thread.
 */
class DownloadAsyncTask {

    /**
     * Static, so every instance shares one worker thread: downloads run in the order they were
     * started, never in parallel.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final AfterDownload afterDownload;

    DownloadAsyncTask(AfterDownload afterDownload) {
        this.afterDownload = afterDownload;
    }

    void execute(final String url) {
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = new DownloadTask().downloadBitmap(url);
                // Posting to the main looper puts the callback on the UI thread, whichever thread
                // called execute.
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        afterDownload.onAfterDownload(bitmap);
                    }
                });
            }
        });
    }
}
