/*
 * Shows a message inside a given Activity and records that it was opened. displayMessage first
 * announces the display through a local broadcast and an observer event. It then picks a screen by
 * message type, sends a push-opened event, and marks in-app messages as displayed. The small
 * factory methods build a new collaborator on each call, and displayMessage reaches the rest of
 * the SDK only through them.
 */
package com.melvarel.sdk;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import java.util.Hashtable;

class NotificationMessageDisplayer {

    /**
     * The Activity that launches the viewer screens and hosts the dialog; it is also the Context
     * for the intents and the web-service manager.
     */
    Activity activity;

    NotificationMessageDisplayer(Activity activity) {
        this.activity = activity;
    }

    void displayMessage(InternalInAppMessage message) {
        // The will-display announcement goes out before anything is shown, so listeners hear it
        // even when the dialog branch below ends up showing nothing.
        Intent broadcast = new Intent("SMEventWillDisplayNotification");
        SMLog.i("SM_SDK", "Sending broadcast SMEventWillDisplayNotification");
        SMLocalBroadcastManager.sendBroadcast(activity, broadcast);
        getSMManager().getObserverManager().getDisplayedMessageEvent().postValue(null);

        Class<?> activityClass;
        Intent intentActivity;
        // Url, Html, Image and Passbook open the viewer activity and Map opens the map activity;
        // every other type falls to the dialog. Both activity branches pass the message under the
        // extra key "Notification" with request code 1.
        switch (message.messageType) {
            case Url:
            case Html:
            case Image:
            case Passbook:
                activityClass = SMViewActivity.class;

                intentActivity = createIntent(activityClass);
                intentActivity.putExtra("Notification", message);


                activity.startActivityForResult(intentActivity, 1);
                break;
            case Map:
                activityClass = SMMapActivity.class;

                intentActivity = createIntent(activityClass);
                intentActivity.putExtra("Notification", message);

                activity.startActivityForResult(intentActivity, 1);
                break;
            default:
                //We open as a fragment only if it is a FragmentActivity
                SMDialogFragment dialog = createDialog(message);
                // A plain Activity has no support fragment manager, so the dialog is only logged
                // as not shown, yet the opened event below is still sent.
                if (activity instanceof FragmentActivity) {
                    dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "dialog");
                } else {
                    SMLog.d("SM_SDK", "Could not show the dialog as the activity is not compatible with androidx");
                }
                break;
        }

        // Runs for every type right after the screen is requested, so the opened event does not
        // wait for the user to see or close anything.
        getWebServiceManager().sendEvent(createPushOpenedEvent(message.messageId, message.logicalType, message.data));

        // The cast relies on the in-app logical type meaning the object is an SMInAppMessage;
        // other logical types are never marked.
        if (message.logicalType == BaseMessage.LogicalType.inAppMessage) {
            getInAppMessageManager().markAsDisplayed((SMInAppMessage) message);
        }
    }

    SMDialogFragment createDialog(InternalInAppMessage message) {
        return SMDialogFragment.newInstance(message);
    }

    InAppMessageManager getInAppMessageManager() {
        return new InAppMessageManager();
    }

    Intent createIntent(Class<?> aClass) {
        return new Intent(activity, aClass);
    }

    SMEventPushOpened createPushOpenedEvent(String messageId, BaseMessage.LogicalType logicalType, Hashtable<String, String> data) {
        return new SMEventPushOpened(messageId, logicalType, data);
    }

    SMManager getSMManager() {
        return SMManager.getInstance();
    }

    WebServiceManager getWebServiceManager() {
        return new WebServiceManager(activity);
    }
}
