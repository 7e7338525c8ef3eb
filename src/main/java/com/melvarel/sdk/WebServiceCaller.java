package com.melvarel.sdk;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The asynchronous call: the request runs on a background thread, the callback on the main thread.
 */
class WebServiceCaller extends WebServiceSyncCaller {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    WebServiceCaller(String path, SMCallback callback) {
        super(path, callback);
    }

    /**
     * Same arguments as executeRequest.
     */
    void execute(final Object... args) {
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final CallReturn ret = executeRequest(args);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        handleResponse(ret);
                    }
                });
            }
        });
    }
}
