/*
 * Receiver tied to one activity that catches push intents and hands each to PushManager along with
 * that activity, so the message can be shown over it, unless SMManager.doNotListenToPush is set;
 * getIntentFilter builds the filter to register it with.
 */
package com.melvarel.sdk;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Receives the pushes while an SMBaseActivity is started, so a message can be shown over it.
 */
class SMForegroundGcmBroadcastReceiver extends BroadcastReceiver {

    private final Activity activity;

    SMForegroundGcmBroadcastReceiver(Activity activity) {
        this.activity = activity;
    }

    IntentFilter getIntentFilter() {
        IntentFilter filter = new IntentFilter("com.google.android.c2dm.intent.RECEIVE");
        filter.addCategory(activity.getPackageName());
        // Priority 1 ranks this filter above receivers left at the default priority 0 for the same
        // ordered broadcast.
        filter.setPriority(1);
        return filter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!SMManager.doNotListenToPush) {
            new PushManager().handlePushIntent(intent, activity);
        }
    }
}
