/*
 * Receives new push tokens from Firebase messaging and hands each one to a fresh
 * RegistrationManager, unless SMManager.doNotFetchToken is set, in which case the token is
 * ignored.
 */
package com.melvarel.sdk;

import com.google.firebase.messaging.FirebaseMessagingService;

public class SMMessagingService extends FirebaseMessagingService {
    RegistrationManager createRegistrationManager() {
        return new RegistrationManager(this);
    }

    @Override
    public void onNewToken(String token) {
        if (!SMManager.doNotFetchToken) {
            SMLog.i("SM_SDK", "Token retrieved by FirebaseMessagingService");
            createRegistrationManager().onTokenReceived(token);
        }
    }
}
