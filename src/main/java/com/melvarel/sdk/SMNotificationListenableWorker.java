/*
 * Runs as a WorkManager worker that builds a notification from the worker's input data. startWork
 * returns a future completed through CallbackToFutureAdapter. When the NeedsDecryption input flag
 * is set, the SDK's security key is fetched first, and the notification is prepared in the key
 * callback after a received broadcast is sent; otherwise it is prepared immediately. In both paths
 * the completer goes to prepareNotification, and the worker is marked successful here whenever
 * there is no message id or prepareNotification returns null.
 */
package com.melvarel.sdk;

import android.content.Context;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.ListenableFuture;

public class SMNotificationListenableWorker extends ListenableWorker {
    private Context context;
    private WorkerParameters workerParameters;

    public SMNotificationListenableWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        // The application context is kept instead of the context passed in.
        this.context = context.getApplicationContext();
        this.workerParameters = workerParams;
    }

    SMNotificationManager createNotificationManager() {
        return new SMNotificationManager(context);
    }

    PushManager createPushManager() {
        return new PushManager();
    }

    SMManager getSdkManager() {
        return SMManager.getInstance();
    }

    @Override
    public ListenableFuture<ListenableWorker.Result> startWork() {
        try {
            // This check only logs a warning; the getFuture call below still runs and needs the
            // class.
            Class.forName("androidx.concurrent.futures.CallbackToFutureAdapter");
        } catch (Exception e) {
            SMLog.e("SM_SDK", "WARNING: The Example SDK cannot instantiate the androidx.concurrent.futures.CallbackToFutureAdapter class, are you missing the 'androidx.concurrent:concurrent-futures' dependency?", e);
        }

        return CallbackToFutureAdapter.getFuture(new CallbackToFutureAdapter.Resolver<ListenableWorker.Result>() {
            // The value returned from attachCompleter serves only as a debug label for the future;
            // the result comes through the completer.
            @Override
            public Object attachCompleter(final CallbackToFutureAdapter.Completer<ListenableWorker.Result> callback) {
                SMLog.d("SM_SDK", "The worker scheduled to display the notification started");

                final Data inputData = workerParameters.getInputData();
                // A missing flag is treated as false.
                boolean needsDecrytion = inputData.getBoolean("NeedsDecryption", false);

                if (needsDecrytion) {
                    SMCallback smCallback = new SMCallback() {
                        @Override
                        public void onSuccess(String result) {
                            NotificationMessage message = new NotificationMessage(inputData);
                            // The received broadcast is sent whether or not the message has an id.
                            createPushManager().sendReceivedBroadcast(getApplicationContext(), message);

                            if (message.messageId != null && !message.messageId.isEmpty()) {
                                // The callback is handed to prepareNotification; callback.set is
                                // called here only when that returns null.
                                AfterDownload download = createNotificationManager().prepareNotification(message, NotificationMessage.extractExtras(inputData), callback);
                                if (download == null) {
                                    callback.set(ListenableWorker.Result.success());
                                }
                            } else {
                                callback.set(ListenableWorker.Result.success());
                            }
                        }

                        @Override
                        public void onError(int code, Exception e) {
                            SMLog.e("SM_SDK", "An error occured while fetching the encryption key", e);
                            // A key fetch failure is passed to callback.setException together with
                            // its exception.
                            callback.setException(e);
                        }
                    };

                    // The future stays pending until the key fetch calls onSuccess or onError.
                    getSdkManager().fetchSecurityKey(smCallback);
                    return smCallback;
                } else {
                    NotificationMessage message = new NotificationMessage(inputData);

                    if (message.messageId != null && !message.messageId.isEmpty()) {
                        AfterDownload download = createNotificationManager().prepareNotification(message, NotificationMessage.extractExtras(inputData), callback);
                        if (download == null) {
                            callback.set(ListenableWorker.Result.success());
                        }

                        // A non-null download is returned as the future's label, and no result is
                        // set in this method in that case.
                        return download;
                    }
                }

                // Reached without decryption only when the message id is null or empty; the worker
                // then reports success.
                callback.set(ListenableWorker.Result.success());
                return "";
            }
        });
    }
}
