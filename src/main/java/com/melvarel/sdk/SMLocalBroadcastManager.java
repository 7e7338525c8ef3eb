/*
 * Sends an intent as an app-local broadcast after checking by reflection that the androidx
 * LocalBroadcastManager class is present. When the class is absent or sending throws an exception,
 * the problem is logged and the intent is dropped.
 */
package com.melvarel.sdk;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

class SMLocalBroadcastManager {
    static void sendBroadcast(Context context, Intent intent) {
        try {
            Class.forName("androidx.localbroadcastmanager.content.LocalBroadcastManager");
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        } catch (ClassNotFoundException e) {
            SMLog.d("SM_SDK", "LocalBroadcastManager class not found. You need to use the observers.");
        } catch (Exception exception) {
            SMLog.e("SM_SDK", "Error while trying to send a local broadcast", exception);
        }
    }
}
