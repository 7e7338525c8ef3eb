/*
 * Keeps the in-memory caches: in-app messages by id, in-app contents by category, pending events
 * and the latest notification. Each cache is persisted through StorageManager under its own key.
 * Each cache loads lazily through an async load method guarded by loaded and loading flags, or all
 * together and synchronously through loadAllCaches. Data added before an async load finishes is
 * kept: memory wins for in-app caches and the notification, and events are merged. In-app messages
 * get a reception date and are pruned by the clear policy, at most once a day. A context must be
 * set through the constructor or init before any storage access.
 */
package com.melvarel.sdk;

import pl.normerix.app.R;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the in-app message, in-app content, event and notification caches.
 */
 class CacheManager {

    // 24h
    private final long CLEAR_INTERVAL = 86400000;
    /**
     * Keyed by message id. The async load replaces it only if it is still empty when the read
     * completes.
     */
    HashMap<String, SMInAppMessage> inAppMessages = new HashMap<>();
    /**
     * Keyed by category. addInAppContents sorts each list newest first by creationDate.
     */
    HashMap<String, ArrayList<SMInAppContent>> inAppContents = new HashMap<>();
    Context context;
    /**
     * Callbacks waiting for the async content load. The list is set to null once they have run,
     * after which new callbacks are invoked directly.
     */
    ArrayList<GlobalCallback> contentCallbacks = new ArrayList<>();
    ArrayList<GlobalCallback> messageCallbacks = new ArrayList<>();
    /**
     * Fixed in init. With None, in-app messages are neither stored nor cleared.
     */
    SMClearCache clearCachePolicy;
    /**
     * A copy-on-write list, so iterating over getEvents() does not fail while events are added or
     * removed.
     */
    CopyOnWriteArrayList<SMEvent> events = new CopyOnWriteArrayList<>();
    NotificationMessage notificationMessage;

    /**
     * The loading flags stop a second read from starting while one is in flight. The loaded flags
     * make later loads call back at once.
     */
    boolean inAppMessagesLoaded = false;
    boolean inAppMessagesLoading = false;
    boolean inAppContentLoaded = false;
    boolean inAppContentLoading = false;
    boolean eventsLoaded = false;
    boolean notificationLoaded = false;

    @Nullable
    private StorageManager storageManager;

    /**
     * Leaves context null; init must be called before anything reads or writes storage.
     */
    CacheManager() {
    }

    CacheManager(Context context) {
        init(context);
    }

    private CopyOnWriteArrayList<SMEvent> convertArrayListToCopyOnWriteArrayList(ArrayList<SMEvent> arrayToConvert) {
        return new CopyOnWriteArrayList<>(arrayToConvert);
    }

    /**
     * Wraps each InternalInAppMessage in an SMInAppMessage under the same key.
     */
    private HashMap<String, SMInAppMessage> convertInternalInAppMessagesToSMInAppMessages(HashMap<String, InternalInAppMessage> intInAppMessages) {
        HashMap<String, SMInAppMessage> res = new HashMap<>();

        for (String key : intInAppMessages.keySet()) {
            res.put(key, new SMInAppMessage(intInAppMessages.get(key)));
        }

        return res;
    }

    void saveEvents() {
        try {
            // Stored as a plain ArrayList copy; fixCachedObject turns it back into a
            // CopyOnWriteArrayList on read. Write failures are only logged.
            getStorageManager().saveObject("SMEventsCache", new ArrayList<>(events));
        } catch (Exception e) {
            SMLog.e("SM_SDK", context.getString(R.string.sm_error_writing_cache), e);
        }
    }

    void saveInAppContents() {
        try {
            getStorageManager().saveObject("SMInAppContentCache", new HashMap<>(inAppContents));
        } catch (Exception e) {
            SMLog.e("SM_SDK", context.getString(R.string.sm_error_writing_cache), e);
        }
    }

    void saveInAppMessages() {
        try {
            getStorageManager().saveObject("SMInAppMessagesCache", new HashMap<>(inAppMessages));
        } catch (Exception e) {
            SMLog.e("SM_SDK", context.getString(R.string.sm_error_writing_cache), e);
        }
    }

    void saveNotification(NotificationMessage notification) {
        // Memory is updated before the write, so a failed write still leaves the new notification
        // in memory.
        notificationMessage = notification;
        try {
            getStorageManager().saveObject("SMNotificationsCache", this.notificationMessage);
        } catch (Exception e) {
            SMLog.e("SM_SDK", context.getString(R.string.sm_error_writing_cache), e);
        }
    }

    /**
     * Normalises an object read from storage. An events ArrayList becomes a CopyOnWriteArrayList,
     * and an in-app message map with InternalInAppMessage values is converted. Every other cache
     * is returned unchanged.
     */
    Object fixCachedObject(Object cachedObject, final String cacheName) {

        if (cacheName.equals("SMEventsCache") && cachedObject instanceof ArrayList) {
            cachedObject = convertArrayListToCopyOnWriteArrayList((ArrayList<SMEvent>) cachedObject);
        }
        else if (cacheName.equals("SMInAppMessagesCache")) {
            HashMap<String, SMInAppMessage> inAppMessages = (HashMap<String, SMInAppMessage>) cachedObject;
            // Only the first value is inspected, so the whole map is assumed to hold one value
            // type. A null or empty map is returned as is, and the reader then supplies an empty
            // instance.
            if (inAppMessages == null || inAppMessages.isEmpty() || inAppMessages.get(inAppMessages.keySet().toArray()[0]) instanceof SMInAppMessage) {
                //if keys are unknown we return, if the first element of the map is already converted we return
                //ConcurrentModificationException is checked only if we iterate and not access one specific key with the hashmap
            }
            else {
                HashMap<String, InternalInAppMessage> hoceCachedObject = (HashMap<String, InternalInAppMessage>) cachedObject;
                cachedObject = convertInternalInAppMessagesToSMInAppMessages(hoceCachedObject);
            }
        }

        return cachedObject;
    }

    void addEvent(SMEvent sme) {
        events.add(sme);
        // Before the cache is loaded, the event lives only in memory; loadEvents merges it in and
        // saves it later.
        if (eventsLoaded)
            saveEvents();
    }

    /**
     * A null list is ignored, and nothing is saved here. Every category is re-sorted, not just the
     * ones touched.
     */
    void addInAppContents(ArrayList<SMInAppContent> contents) {
        if (contents != null) {
            for (SMInAppContent content : contents) {
                if (!inAppContents.containsKey(content.category)) {
                    inAppContents.put(content.category, new ArrayList<>());
                }
                inAppContents.get(content.category).add(content);
            }
            for (Map.Entry<String, ArrayList<SMInAppContent>> entry : inAppContents.entrySet()) {
                Collections.sort(entry.getValue(), new Comparator<SMInAppContent>() {
                    @Override
                    public int compare(SMInAppContent content1, SMInAppContent content2) {
                        // Descending order: creation dates 100, 300, 200 sort to 300, 200, 100.
                        if (content1.creationDate > content2.creationDate) {
                            return -1;
                        } else if (content1.creationDate == content2.creationDate) {
                            return 0;
                        }
                        return 1;
                    }
                });
            }
        }
    }

    void addInAppMessage(SMInAppMessage message) {
        // Under the None policy the message is dropped without a reception date.
        if (clearCachePolicy != SMClearCache.None) {
            message.receptionDate = getCurrentDate().getTime();
            inAppMessages.put(message.id, message);
            saveInAppMessages();
        }
    }

    void addInAppMessages(ArrayList<SMInAppMessage> messages) {
        if (clearCachePolicy != SMClearCache.None) {
            // One timestamp for the whole batch, so its messages expire together.
            final long currentTimeStamp = getCurrentDate().getTime();
            for (SMInAppMessage message : messages) {
                // Set the retrieved time
                message.receptionDate = currentTimeStamp;
                inAppMessages.put(message.id, message);
            }
            // Save the new in-app message list
            saveInAppMessages();
        }
    }

    /**
     * There is no loading flag here. A second call before the first read finishes starts another
     * read, whose callback sees eventsLoaded already true and only calls back.
     */
    void loadEvents(final GlobalCallback callback) {
        if (!eventsLoaded) {
            SMLog.i("SM_SDK", "Loading event cache...");
            readCacheAsync(CopyOnWriteArrayList.class, "SMEventsCache", new GlobalCallback() {
                @Override
                public void onAfterProcess(Object input) {
                    if (eventsLoaded) {
                        if (callback != null)
                            callback.onAfterProcess(null);
                        return;
                    }
                    // Example: 2 events added before load and 5 in storage give the 5 followed by
                    // the 2. The 7 are saved so the merge persists.
                    if (events.isEmpty()) {
                        events = (CopyOnWriteArrayList<SMEvent>) input;
                    } else {
                        // Keep the events added before the cache was loaded
                        CopyOnWriteArrayList<SMEvent> oldEvents = events;
                        // Update the new list with latest events
                        events = (CopyOnWriteArrayList<SMEvent>) input;
                        // Merge old and new events
                        events.addAll(oldEvents);
                        saveEvents();
                    }
                    eventsLoaded = true;
                    SMLog.i("SM_SDK", "Event cache loaded");
                    if (callback != null)
                        callback.onAfterProcess(null);
                }
            });
        }
        else if (callback != null) {
            callback.onAfterProcess(null);
        }
    }

    void loadInAppContents(final GlobalCallback callback) {
        // The first call starts the read, calls during the read are queued, and calls after it run
        // at once. Callbacks receive null, not the data.
        if (!inAppContentLoaded && !inAppContentLoading) {
            inAppContentLoading = true;
            if (callback!=null)
                contentCallbacks.add(callback);
            SMLog.i("SM_SDK", "Loading In-App content cache...");
            readCacheAsync(HashMap.class, "SMInAppContentCache", new GlobalCallback() {
                @Override
                public void onAfterProcess(Object input) {

                    // If contents were added during the read, the stored data is not used and
                    // memory is kept.
                    if (inAppContents.isEmpty()) {
                        inAppContents = (HashMap<String, ArrayList<SMInAppContent>>) input;
                    }
                    inAppContentLoading = false;
                    inAppContentLoaded = true;
                    SMLog.i("SM_SDK", "In-App content cache loaded");
                    // Each callback is guarded, so one that throws does not stop the rest.
                    for (GlobalCallback callback : contentCallbacks) {
                        try {
                            callback.onAfterProcess(null);
                        } catch (Exception e) {
                            SMLog.e("SM_SDK", "Error while executing callback", e);
                        }
                    }
                    //In memory cleaning
                    contentCallbacks = null;
                }
            });
        }
        else if (!inAppContentLoaded && callback!=null)
            contentCallbacks.add(callback);
        else if (inAppContentLoaded && callback!=null)
            callback.onAfterProcess(null);
    }

    void loadInAppMessages(final GlobalCallback callback) {
        if (!inAppMessagesLoaded && !inAppMessagesLoading) {
            inAppMessagesLoading = true;
            if (callback!=null)
                messageCallbacks.add(callback);
            SMLog.i("SM_SDK", "Loading In-App message cache...");
            readCacheAsync(HashMap.class, "SMInAppMessagesCache", new GlobalCallback() {
                @Override
                public void onAfterProcess(Object input) {
                    if (inAppMessages.isEmpty()) {
                        inAppMessages = (HashMap<String, SMInAppMessage>) input;
                    }
                    inAppMessagesLoaded = true;
                    inAppMessagesLoading = false;
                    SMLog.i("SM_SDK", "In-App message cache loaded");
                    // Pruning runs before the queued callbacks, so they see the pruned map.
                    if (isClearNeeded()) {
                        clearExpiredInAppMessages();
                    }
                    for (GlobalCallback callback : messageCallbacks) {
                        try {
                            callback.onAfterProcess(null);
                        } catch (Exception e) {
                            SMLog.e("SM_SDK", "Error while executing callback", e);
                        }
                    }
                    //In memory cleaning
                    messageCallbacks = null;
                }
            });
        }
        else if (!inAppMessagesLoaded && callback!=null)
            messageCallbacks.add(callback);
        else if (inAppMessagesLoaded && callback!=null)
            callback.onAfterProcess(null);
    }

    /**
     * Load the latest notification information.
     */
    void loadNotification(final GlobalCallback callback) {
        // No loading flag. A notification saved before the read completes takes precedence over
        // the stored one.
        if (!notificationLoaded) {
            SMLog.i("SM_SDK", "Loading notification cache...");
            getStorageManager().readObjectAsync("SMNotificationsCache", new GlobalCallback() {
                @Override
                public void onAfterProcess(Object input) {
                    if (notificationMessage==null)
                        notificationMessage = (NotificationMessage) input;
                    notificationLoaded = true;
                    SMLog.i("SM_SDK", "Notification cache loaded");
                    if (callback != null)
                        callback.onAfterProcess(null);
                }
            });
        }
        else if (callback != null)
            callback.onAfterProcess(null);
    }


    <T> void readCacheAsync(final Class<T> cacheClass,final String cacheName, final GlobalCallback callback){
        try {
            getStorageManager().readObjectAsync(cacheName, new GlobalCallback() {
                @Override
                public void onAfterProcess(Object cachedObject) {
                    cachedObject = fixCachedObject(cachedObject, cacheName);

                    if (cachedObject == null) {
                        try {
                            T cacheObject = cacheClass.newInstance();
                            callback.onAfterProcess(cacheObject);
                        } catch (Exception e) {
                            SMLog.e("SM_SDK", "An error occurred while instantiating a cache object", e);
                        }
                    } else {
                        callback.onAfterProcess(cachedObject);
                    }
                }
            });
        } catch (Exception e) {
            SMLog.e("SM_SDK", "An error occurred while reading the cache", e);
        }
    }

    void clearEvents() {
        // Replaced and then saved, so the persisted event cache is emptied too.
        events = new CopyOnWriteArrayList<>();

        saveEvents();
    }

    void clearInAppContents() {
        // Clears memory only; the stored content cache is unchanged until the next
        // saveInAppContents.
        inAppContents = new HashMap<>();
    }

    void clearExpiredInAppMessages() {
        long offsetTime = 0;
        long currentTimeStamp = getCurrentDate().getTime();
        // Day is 86,400,000 ms, Week 7 days, Month 30 days and Quarter 90 days. Any other policy
        // keeps an offset of 0, which removes every message stamped before now.
        switch (clearCachePolicy) {
            case Day:
                offsetTime = 86400000;
                break;
            case Week:
                offsetTime = 604800000;
                break;
            case Month:
                offsetTime = 2592000000L;
                break;
            case Quarter:
                offsetTime = 7776000000L;
                break;
        }
        if (clearCachePolicy != SMClearCache.None) {
            boolean removed = false;
            // Example: with Week and now at 1,000,000,000,000, the cutoff is 999,395,200,000, and
            // older reception dates are removed.
            long expirationTimestamp = currentTimeStamp - offsetTime;
            Iterator<Map.Entry<String, SMInAppMessage>> mapIterator =
                    inAppMessages.entrySet().iterator();
            while (mapIterator.hasNext()) {
                Map.Entry<String, SMInAppMessage> entry = mapIterator.next();
                long timeStamp = entry.getValue().receptionDate;
                if (timeStamp < expirationTimestamp) {
                    // Removing through the iterator avoids a ConcurrentModificationException
                    // during the loop.
                    mapIterator.remove();
                    removed = true;
                }
            }
            StorageManager sm = getStorageManager();
            if (removed) {
                saveInAppMessages();
            }
            // Recorded even when nothing was removed, so isClearNeeded waits another full
            // interval.
            sm.putString("SMLastClearTime", String.valueOf(currentTimeStamp));
        }
    }

    /**
     * The single source of "now" for reception dates and expiry.
     */
    Date getCurrentDate() {
        return new Date();
    }

    HashMap<String, Bitmap> getBitmaps() {
        HashMap<String, Bitmap> bitmaps = new HashMap<>();
        // Keyed by messageId. When one messageId appears in several categories, the entry reached
        // last in HashMap iteration wins.
        for (Map.Entry<String, ArrayList<SMInAppContent>> contents : inAppContents.entrySet()) {
            for (SMInAppContent content : contents.getValue()) {
                if (content.bitmap != null)
                    bitmaps.put(content.messageId, content.bitmap);
            }
        }
        return bitmaps;
    }

    CopyOnWriteArrayList<SMEvent> getEvents() {
        return events;
    }

    SMInAppMessage getInAppMessage(String inAppMessageId) {
        return inAppMessages.get(inAppMessageId);
    }

    ArrayList<SMInAppContent> getInAppContents(String contentId) {
        // The key is looked up as a category. A missing key returns a new empty list that is not
        // added to the map.
        return inAppContents.containsKey(contentId) ? inAppContents.get(contentId) : new ArrayList<SMInAppContent>();
    }

    ArrayList<SMInAppMessage> getInAppMessages() {
        // A new list of the values; changing it does not change the cache.
        return new ArrayList<>(inAppMessages.values());
    }

    SMClearCache getClearCachePolicy() {
        // Auto becomes Week or Day depending on SMManager.weeklyAutoClear, so clearCachePolicy
        // never holds Auto.
        if (SMManager.clearCacheInterval == SMClearCache.Auto) {
            if (SMManager.weeklyAutoClear) {
                return SMClearCache.Week;
            } else {
                return SMClearCache.Day;
            }
        } else {
            return SMManager.clearCacheInterval;
        }
    }

    /*
     * Get the latest notification information.
     *
     * @return notification message
     */

    NotificationMessage getNotification() {
        return notificationMessage;
    }

    StorageManager getStorageManager() {
        // Built from this.context on first use, so it depends on init having run.
        if (storageManager == null)
            storageManager = new StorageManager(context);
        return storageManager;
    }

    void init(Context context) {
        this.context = context;
        // The policy is read once. Later changes to SMManager.clearCacheInterval take effect only
        // after init runs again.
        clearCachePolicy = getClearCachePolicy();
    }

    boolean isClearNeeded() {
        String lastClearTimeStamp = getStorageManager().getString("SMLastClearTime");
        // True when no time is stored. Example: stored 1,000 and now 86,401,001 give 86,400,001,
        // which exceeds 86,400,000, so it is true. A non-numeric value throws
        // NumberFormatException.
        return TextUtils.isEmpty(lastClearTimeStamp) || getCurrentDate().getTime() - Long.parseLong(lastClearTimeStamp) > CLEAR_INTERVAL;
    }

    /**
     * Synchronous counterpart of the async loads. It overwrites memory unconditionally, marks
     * every cache as loaded and blocks the calling thread on storage reads.
     */
    void loadAllCaches() {

        SMLog.i("SM_SDK", "All cache loading...");

        StorageManager sm = getStorageManager();

        // readCache returns an empty instance when nothing was stored or the read failed; it
        // returns null only if instantiation also fails.
        inAppMessages = readCache(HashMap.class, "SMInAppMessagesCache");
        inAppMessagesLoaded = true;
        inAppContents = readCache(HashMap.class, "SMInAppContentCache");
        inAppContentLoaded = true;
        events = readCache(CopyOnWriteArrayList.class, "SMEventsCache");
        eventsLoaded = true;

        try {
            notificationMessage = (NotificationMessage) sm.readObject("SMNotificationsCache");
        } catch (Exception e) {
            notificationMessage = null;
            SMLog.e("SM_SDK", "An error occurred while reading the cache", e);
        }

        notificationLoaded = true;

        SMLog.i("SM_SDK", "All cache loaded");
        // The same once-a-day pruning as after the async message load.
        if (isClearNeeded()) {
            clearExpiredInAppMessages();
        }
    }

    <T> T readCache(Class<T> cacheClass, String cacheName) {
        Object cacheObject = null;
        T cacheToReturn = null;
        try {
            cacheObject = fixCachedObject(getStorageManager().readObject(cacheName), cacheName);
        } catch (Exception e) {
            SMLog.e("SM_SDK", "An error occurred while reading the cache", e);
        }

        if (cacheObject == null) {
            try {
                cacheToReturn = cacheClass.newInstance();
            } catch (Exception e) {
                SMLog.e("SM_SDK", "An error occurred while instantiating a cache object", e);
            }
        } else {
            cacheToReturn = (T) cacheObject;
        }
        return cacheToReturn;
    }

    void removeEvent(SMEvent event) {
        // Removal goes by SMEvent equality, and once the cache is loaded the list is saved after
        // each removal.
        events.remove(event);
        // The list is written only once loaded, so the stored cache is never overwritten by a
        // partial in-memory list.
        if (eventsLoaded)
            saveEvents();
    }
}
