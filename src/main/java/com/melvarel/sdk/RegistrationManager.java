/*
 * Registers the device for push and keeps the platform informed of its push token. register checks
 * Google Play services with the current or the legacy API, chosen by the app's Play services
 * version resource. It then starts the registration service or disables notifications.
 * onTokenReceived stores the token, sends it when it is new or its send was never confirmed, and
 * broadcasts it locally and to observers. Token handling is guarded by the shared
 * SMManager.isManagingToken flag.
 */
package com.melvarel.sdk;

import pl.normerix.app.R;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesUtil;

class RegistrationManager {
    /**
     * Request code given to both error dialogs, so the Activity's result callback can tell which
     * request returned.
     */
    private final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    private final Context context;

    public RegistrationManager(Context context) {
        this.context = context;
    }

    void broadcastToken(String token) {
        Intent intent = createIntent();
        intent.setAction("SMReceivedGCMToken");
        intent.putExtra("SMDataGCMToken", token);
        SMLog.i("SM_SDK", "Sending broadcast SMReceivedGCMToken");
        SMLocalBroadcastManager.sendBroadcast(context, intent);
        getSMManager().getObserverManager().getTokenEvent().postValue(token);
    }

    boolean checkPlayServices() {
        GoogleApiAvailability googleAPI = getGoogleApiAvailability();
        int resultCode = googleAPI.isGooglePlayServicesAvailable(context);
        // 0 means available; any other code shows a resolution dialog when the user can fix it and
        // returns false either way. On that path the cast requires context to be an Activity.
        if (resultCode != 0) {
            if (googleAPI.isUserResolvableError(resultCode)) {
                SMLog.d("SM_SDK", "Google Play Services APK not available, user asked to download/activate it.");
                googleAPI.getErrorDialog((Activity) context, resultCode, PLAY_SERVICES_RESOLUTION_REQUEST, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        SMLog.d("SM_SDK", "Google Play Services problem resolution dialog was cancelled");
                    }
                }).show();
            } else {
                SMLog.d("SM_SDK", "This device is not supported.");
            }
            return false;
        }
        return true;
    }

    GoogleApiAvailability getGoogleApiAvailability() {
        return GoogleApiAvailability.getInstance();
    }

    Intent createIntent() {
        return new Intent();
    }

    Intent createIntentFor(Context context, Class<?> aClass) {
        return new Intent(context, aClass);
    }

    SMManager getSMManager() {
        return SMManager.getInstance();
    }

    StorageManager createStorageManager() {
        return new StorageManager(context);
    }

    WebServiceManager createWebServiceManager() {
        return new WebServiceManager(context);
    }

    int getPlayServicesStatus() {
        return GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
    }

    boolean checkPlayServicesLegacy() {
        int status = getPlayServicesStatus();
        // Same rule as checkPlayServices, using the older GooglePlayServicesUtil calls, with the
        // same Activity cast when a dialog is shown.
        if (status != 0) {
            if (GooglePlayServicesUtil.isUserRecoverableError(status)) {
                SMLog.d("SM_SDK", "Google Play Services APK not available, user asked to download/activate it.");
                GooglePlayServicesUtil.getErrorDialog(status, (Activity) context, PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                SMLog.d("SM_SDK", "This device is not supported.");
            }
            return false;
        }
        return true;
    }

    void startRegistrationService() {
        Intent intent = createIntentFor(context, SMRegistrationIntentService.class);
        context.startService(intent);
    }

    void onTokenReceived(String token) {
        final StorageManager storageManager = createStorageManager();
        final String oldToken = SMManager.registrationId;
        SMManager.registrationId = token;
        // NotificationEnabled is seeded from SMManager.notificationsEnabled only while it is
        // empty; a stored value is never overwritten here.
        if (storageManager.getString("NotificationEnabled").equals("") && SMManager.notificationsEnabled) {
            storageManager.putString("NotificationEnabled", "true");
        } else if (storageManager.getString("NotificationEnabled").equals("") && !SMManager.notificationsEnabled) {
            storageManager.putString("NotificationEnabled", "false");
        }
        // Only one token is handled at a time: a call while the flag is set is logged and dropped.
        // The flag is cleared by either callback or by the unchanged-token branch.
        if (!SMManager.isManagingToken) {
            SMManager.isManagingToken = true;
            // Sends when there was no previous token, the token changed, or the last send was not
            // confirmed; the same token with SMTokenSent "false" after a failed send is sent
            // again.
            if (oldToken == null || !oldToken.equals(token) || !storageManager.getString("SMTokenSent").equals("true")) {
                SMEvent smEvent = new SMEventSetInfo();
                storageManager.putString("RegistrationID", token);
                // SMTokenSent is set to "false" before sending, so an interrupted send is retried
                // on the next token; only onSuccess sets it to "true".
                storageManager.putString("SMTokenSent", "false");
                smEvent.Callback = new SMCallback() {
                    @Override
                    public void onError(int code, Exception e) {
                        SMLog.e("SM_SDK", "Token could not be sent to the platform", e);
                        SMManager.isManagingToken = false;
                    }

                    @Override
                    public void onSuccess(String result) {
                        SMLog.i("SM_SDK", "Token correctly sent to the platform");
                        storageManager.putString("SMTokenSent", "true");
                        SMManager.isManagingToken = false;
                    }
                };
                createWebServiceManager().sendEvent(smEvent);
                // The broadcast follows the start of the send without waiting for its callback, so
                // listeners get the token even if the platform send fails.
                broadcastToken(token);
            } else {
                SMLog.i("SM_SDK", "The token didn't change. Current value is " + token);
                SMManager.isManagingToken = false;
            }
        } else {
            SMLog.i("SM_SDK", "The new token is already being managed");
        }
    }

    public void register() {
        // The Google Play services version decides which availability check is used
        int version = context.getResources().getInteger(R.integer.google_play_services_version);

        // Versions at or above 7500000 use the GoogleApiAvailability check and lower ones the
        // legacy check. A failed check disables notifications instead of starting registration.
        if (version >= 7500000 && checkPlayServices() || version < 7500000 && checkPlayServicesLegacy()) {
            startRegistrationService();
        } else {
            SMLog.d("SM_SDK", "Cannot use Google Play Services, notifications are disabled");
            getSMManager().disableNotifications();
        }
    }
}
