/*
 * refresh, displayMessage and getMessagesAsync each wait for the cache manager to load the stored
 * messages before they use them. A refresh fetches from the web service only when
 * getLastFetchIfDue gives a date. saveMessages then parses the answer, adds the messages to the
 * cache, broadcasts them and posts them to the observer event. displayMessage shows a message from
 * the cache or, when it is not there, fetches it by id. markAsDisplayed marks both the given
 * object and the cached one as seen.
 */
package com.melvarel.sdk;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * Fetches the In-App messages from the server, keeps them in the cache and displays them.
 */
class InAppMessageManager extends InAppManager {

    public InAppMessageManager() {
        super("SMInAppMessage");
    }

    /**
     * Fetches the messages when In-App messages are on and the refresh period is over: all of them
     * the first time, then those after the last fetch.
     */
    @Override
    void refresh(final Context context) {
        // With In-App messages off, nothing is loaded or fetched.
        if (!SMManager.inAppMessagesEnabled) {
            return;
        }
        getSdkManager().getCacheManager().loadInAppMessages(new GlobalCallback() {
            @Override
            public void onAfterProcess(Object result) {
                // -1 means the refresh period is not over; any other value is the date the server
                // is asked for messages after.
                final long dateToFetch = getLastFetchIfDue(context, SMManager.inAppMessageRefreshType);
                // Taken before the request, so the saved last-fetch date is the moment the call
                // started, not when its answer arrived.
                final long currentDate = getNow().getTime();
                if (dateToFetch == -1) {
                    SMLog.d("SM_SDK", "In-App messages: no fetch needed");
                    return;
                }
                getWebServiceManager(context).fetchMessagesAfter(dateToFetch, new SMCallback() {
                    @Override
                    public void onSuccess(String data) {
                        saveMessages(context, data, currentDate);
                    }

                    @Override
                    public void onError(int code, Exception exception) {
                        // Errors are only logged and no last-fetch date is saved, so the next
                        // refresh asks again from the same date.
                        SMLog.e("SM_SDK", "Error while fetching the In-App messages", exception);
                    }
                });
            }
        });
    }

    void saveMessages(Context context, String data, long fetchDate) {
        // Saved before parsing, so an empty or unreadable answer still moves the last-fetch date
        // forward.
        saveLastFetch(context, fetchDate);
        ArrayList<SMInAppMessage> messages = parseMessages(data);
        // With no messages there is no cache write, broadcast or event.
        if (messages.isEmpty()) {
            return;
        }
        getSdkManager().getCacheManager().addInAppMessages(messages);
        // The same array goes to the broadcast, under the SMDataInAppMessages extra, and to the
        // observers' event.
        SMInAppMessage[] received = messages.toArray(new SMInAppMessage[0]);
        sendBroadcast(context, "SMReceivedInAppMessage", "SMDataInAppMessages", received);
        getSdkManager().getObserverManager().getInAppMessagesEvent().postValue(received);
    }

    ArrayList<SMInAppMessage> parseMessages(String data) {
        ArrayList<SMInAppMessage> messages = new ArrayList<>();
        if (TextUtils.isEmpty(data)) {
            return messages;
        }
        try {
            // The body may be a JSON array or a single object; a single object is wrapped into a
            // one-element array, so one object gives one message and an empty array none.
            JSONArray json = data.trim().startsWith("[") ? new JSONArray(data) : new JSONArray().put(new org.json.JSONObject(data));
            for (int i = 0; i < json.length(); i++) {
                messages.add(new SMInAppMessage(json.get(i).toString()));
            }
        } catch (Exception e) {
            // On a parse error the messages already added are kept and returned.
            SMLog.e("SM_SDK", "Error while parsing the In-App messages", e);
        }
        return messages;
    }

    /**
     * Shows the cached message with this id, or fetches it first.
     */
    void displayMessage(final String messageId, final Activity activity) {
        final CacheManager cacheManager = getSdkManager().getCacheManager();
        cacheManager.loadInAppMessages(new GlobalCallback() {
            @Override
            public void onAfterProcess(Object result) {
                SMInAppMessage message = cacheManager.getInAppMessage(messageId);
                // A cached message is shown at once, with no network call.
                if (message != null) {
                    new NotificationMessageDisplayer(activity).displayMessage(message);
                    return;
                }
                getWebServiceManager(activity).fetchMessageById(messageId, new SMCallback() {
                    @Override
                    public void onSuccess(String data) {
                        ArrayList<SMInAppMessage> messages = parseMessages(data);
                        // Only the first parsed message is cached and shown; an empty answer shows
                        // nothing.
                        if (!messages.isEmpty()) {
                            cacheManager.addInAppMessage(messages.get(0));
                            new NotificationMessageDisplayer(activity).displayMessage(messages.get(0));
                        }
                    }

                    @Override
                    public void onError(int code, Exception exception) {
                        // Failures are only logged; nothing is shown.
                        SMLog.e("SM_SDK", "Error while fetching the In-App message " + messageId, exception);
                    }
                });
            }
        });
    }

    void getMessagesAsync(final GlobalCallback callback) {
        final CacheManager cacheManager = getSdkManager().getCacheManager();
        cacheManager.loadInAppMessages(new GlobalCallback() {
            @Override
            public void onAfterProcess(Object result) {
                // The callback gets the cache's messages only once loading has finished.
                callback.onAfterProcess(cacheManager.getInAppMessages());
            }
        });
    }

    void markAsDisplayed(SMInAppMessage message) {
        // A message already seen causes no cache write.
        if (!message.seen) {
            message.seen = true;
            CacheManager cacheManager = getSdkManager().getCacheManager();
            // The given message may be a different object from the cached one with the same id, so
            // both are marked before the cache is saved.
            SMInAppMessage cached = cacheManager.getInAppMessage(message.id);
            if (cached != null) {
                cached.seen = true;
            }
            cacheManager.saveInAppMessages();
        }
    }
}
