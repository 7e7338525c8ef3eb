/*
 * Hands each received push Intent to a new PushManager, unless SMManager.doNotListenToPush is set,
 * in which case the push is ignored.
 */
package com.melvarel.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the push notifications and hands them to the PushManager
 */
public class SMBackgroundGcmBroadcastReceiver extends BroadcastReceiver {
    PushManager createPushManager() {
        return new PushManager();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!SMManager.doNotListenToPush) {
            PushManager pushManager = createPushManager();
            pushManager.handlePushIntent(intent, context);
        }
    }
}
