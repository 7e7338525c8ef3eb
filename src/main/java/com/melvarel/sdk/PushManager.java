/*
 * Turns an incoming push Intent into an in-app display, a system notification or a scheduled
 * background job. handlePushIntent parses the extras into a NotificationMessage and ignores
 * payloads without a message id. For the rest it reports reception to the platform, then picks a
 * display path from the display type, the foreground state and the SDK-wide display mode. Buttons,
 * a link or a need for decryption also steer that choice. dispatchNotification shows the message
 * inside an Activity when one exists and falls back to a system notification otherwise.
 */
package com.melvarel.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import java.util.Hashtable;
import java.util.concurrent.TimeUnit;

/**
 * Class in charge of displaying the messages received through push
 */
class PushManager {
    void dispatchNotification(Context context, NotificationMessage smNotification, Bundle bundle) {
        Activity activity;
        // A passed Activity wins over the tracked current one; when neither exists, the message
        // becomes a system notification built with the original bundle.
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else {
            activity = ApplicationStateHandler.getCurrentActivity();
        }
        if (activity != null) {
            createNotificationDisplayer(activity).displayMessage(smNotification);
        } else {
            createNotificationManager(context).displayNotification2(smNotification, bundle);
        }
    }

    Constraints.Builder newConstraintsBuilder() {
        return new Constraints.Builder();
    }

    Intent createIntent(String action) {
        return new Intent(action);
    }

    NotificationMessageDisplayer createNotificationDisplayer(Context context) {
        // The cast requires an Activity; dispatchNotification only calls this with a non-null
        // Activity.
        return new NotificationMessageDisplayer((Activity) context);
    }

    OneTimeWorkRequest.Builder createWorkRequestBuilder(Class cls) {
        return new OneTimeWorkRequest.Builder(cls);
    }

    SMEventPushReceived createPushReceivedEvent(String messageId, BaseMessage.LogicalType logicalType, Hashtable<String, String> data) {
        return new SMEventPushReceived(messageId, logicalType, data);
    }

    SMManager getSMManager() {
        return SMManager.getInstance();
    }

    SMNotificationManager createNotificationManager(Context context) {
        return new SMNotificationManager(context);
    }

    WebServiceManager createWebServiceManager(Context context) {
        return new WebServiceManager(context);
    }

    WorkManager getWorkManager(Context context) {
        return WorkManager.getInstance(context.getApplicationContext());
    }

    boolean isAppInBackground() {
        return ApplicationStateHandler.isInBackground();
    }

    void sendReceivedBroadcast(Context context, NotificationMessage smNotification) {
        // The notification is cached on every call, whatever the Android version.
        getSMManager().getCacheManager().saveNotification(smNotification);

        // The broadcast is sent only below Android 8.0 (API 26). The package name as category
        // limits it to receivers that filter on this app's package.
        if (DeviceManager.getSdkVersion() < Build.VERSION_CODES.O) {
            Intent broadcast = createIntent("SMReceivedRemoteNotification");
            broadcast.putExtra("id", smNotification.messageId);
            broadcast.putExtra("title", smNotification.title);
            broadcast.addCategory(context.getPackageName());
            SMLog.i("SM_SDK", "Sending broadcast SMReceivedRemoteNotification");
            context.sendBroadcast(broadcast);
        }
    }

    void handlePushIntent(Intent intent, final Context context) {
        // Foreground state is read once at the start, so every branch below uses the same value.
        boolean isInBackground = isAppInBackground();
        final WebServiceManager webServiceManager = createWebServiceManager(context);
        SMLog.i("SM_SDK", "Push about to be treated");

        final Bundle bundle = intent.getExtras();

        NotificationMessage smNotification = null;
        if (bundle != null) {
            smNotification = new NotificationMessage(bundle);
        }

        // A missing bundle, or an id that is null or empty, means the push is not handled at all:
        // no event and no display.
        if (smNotification == null || smNotification.messageId == null || smNotification.messageId.equals("")) {
            SMLog.d("SM_SDK", "Not the payload of a Melvarel push, nothing is done.");
        } else {
            // Reception is reported for every accepted message, including hidden ones that are
            // never shown.
            webServiceManager.sendEvent(createPushReceivedEvent(smNotification.messageId, smNotification.logicalType, smNotification.data));
            if (smNotification.displayType != NotificationMessage.DisplayType.Hidden
                    && smNotification.messageType != SMMessageType.Hidden
                    && smNotification.messageType != SMMessageType.Undefined) { //If type=hidden, only the reception is logged
                if (getSMManager().areNotificationEnabled()) {
                    // Messages needing decryption are not cached or broadcast here; the in-app
                    // path below does that after the key fetch succeeds.
                    if (!smNotification.needsDecryption) {
                        sendReceivedBroadcast(context, smNotification);
                    }

                    // In foreground, a message without button, action or link is displayed directly in the app
                    if (!isInBackground
                            && smNotification.displayType != NotificationMessage.DisplayType.NotificationOnly
                            && SMManager.remoteMessageDisplayType == SMRemoteMessageDisplayType.Automatic
                            && (smNotification.mainButton == null || smNotification.mainButton.action == 0)
                            && (smNotification.buttons == null || smNotification.buttons.length <= 0)
                            && (smNotification.link == null || smNotification.link.equals(""))) {
                        // Reached only in the foreground with Automatic display, a type other than
                        // notification-only, and no action button, buttons or link. A foreground
                        // message with one button skips this, and since Automatic is not None it
                        // becomes a notification below.
                        if (smNotification.needsDecryption) {
                            SMLog.i("SM_SDK", "The message needs decrypting");
                            getSMManager().fetchSecurityKey(new SMCallback() {
                                @Override
                                public void onError(int code, Exception e) {
                                    SMLog.e("SM_SDK", "Error while retrieving the security key", e);
                                }

                                @Override
                                public void onSuccess(String result) {
                                    // The message is rebuilt from the original bundle once the key
                                    // arrives, and the received broadcast skipped earlier is sent
                                    // now; on error nothing is shown.
                                    NotificationMessage smNotification = new NotificationMessage(bundle);
                                    sendReceivedBroadcast(context, smNotification);
                                    dispatchNotification(context, smNotification, bundle);
                                }
                            });
                        } else {
                            dispatchNotification(context, smNotification, bundle);
                        }
                    } else if (isInBackground || SMManager.remoteMessageDisplayType != SMRemoteMessageDisplayType.None) {
                        // This branch runs in the background, or in the foreground unless the mode
                        // is None. A foreground push with mode None is therefore only reported,
                        // plus cached when not encrypted.
                        String link = smNotification.link;
                        // && binds tighter than ||, so this tests for a link or for a need to
                        // decrypt; both go through a network-constrained worker instead of an
                        // immediate notification.
                        if (link != null && !link.equals("") || smNotification.needsDecryption) {
                            int workManagerClassPresent = 0;
                            try {
                                // Probes for the WorkManager class at runtime; if it cannot be
                                // loaded, only a warning is logged and no notification is created.
                                Class.forName("androidx.work.WorkManager");
                                workManagerClassPresent = 1;
                            } catch (Exception e) {
                                // WorkManager is not available
                            }

                            if (workManagerClassPresent == 1) {
                                try {
                                    SMLog.d("SM_SDK", "Schedule a worker to create the notification");
                                    // The worker gets the bundle contents plus the decryption
                                    // flag, runs only with a network connection, starts without
                                    // delay and retries with linear backoff from 3000 ms.
                                    WorkRequest.Builder workBuilder = createWorkRequestBuilder(SMNotificationListenableWorker.class);
                                    Constraints.Builder constraints = newConstraintsBuilder();
                                    Data.Builder dataBuilder = NotificationMessage.createDataBuilder(bundle);
                                    dataBuilder.putBoolean("NeedsDecryption", smNotification.needsDecryption);
                                    constraints.setRequiredNetworkType(NetworkType.CONNECTED);
                                    workBuilder.setInputData(dataBuilder.build());
                                    workBuilder.setConstraints(constraints.build());
                                    workBuilder.setInitialDelay(0L, TimeUnit.MILLISECONDS);
                                    workBuilder.setBackoffCriteria(BackoffPolicy.LINEAR, 3000L, TimeUnit.MILLISECONDS);
                                    // Work is unique per message id with APPEND, so a repeat of
                                    // the same id queues behind the pending job instead of
                                    // replacing it; any failure here is only logged.
                                    getWorkManager(context).enqueueUniqueWork(smNotification.messageId, ExistingWorkPolicy.APPEND, (OneTimeWorkRequest) workBuilder.build());
                                } catch (Exception e) {
                                    SMLog.i("SM_SDK", e.getMessage());
                                }
                            } else {
                                SMLog.d("SM_SDK", "WARNING: The Melvarel SDK cannot instantiate the androidx.work.WorkManager class, are you missing the 'androidx.work:work-runtime' dependency?");
                            }
                        } else {
                            // Messages with no link that need no decryption are posted as a system
                            // notification straight away.
                            createNotificationManager(context).displayNotification2(smNotification, bundle);
                        }
                    }
                }
            }
        }
    }
}
