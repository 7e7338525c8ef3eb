/*
 * Base class for in-app managers. It stores each type's last fetch time under a key built from its
 * name, decides from a refresh type whether a fetch is due, sends local broadcasts, and creates
 * one WebServiceManager lazily. Subclasses supply refresh, which onApplicationForeground calls
 * with the application context.
 */
package com.melvarel.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;
import java.util.Date;

abstract class InAppManager {
    private final String LAST_FETCH = "LastFetch";
    private String inAppType;
    private WebServiceManager webServiceManager;

    /**
     * The name prefixes the storage key: "SMInAppContent" stores its fetch time under
     * "SMInAppContentLastFetch".
     */
    public InAppManager(String name) {
        this.inAppType = name;
    }

    Date getNow() {
        return new Date();
    }

    Intent createIntent(String action) {
        return new Intent(action);
    }

    SMManager getSdkManager() {
        return SMManager.getInstance();
    }

    StorageManager getStorageManager(Context context) {
        return new StorageManager(context);
    }

    WebServiceManager getWebServiceManager(Context context) {
        if (webServiceManager == null) {
            webServiceManager = new WebServiceManager(context);
        }

        return webServiceManager;
    }

    // Returns 0 if never fetched, the last fetch time if a refresh is due, -1 otherwise.
    long getLastFetchIfDue(Context context, SMInAppRefreshType refreshType) {
        // With Hourly, a last fetch of 1,000,000 and now 4,700,000, the gap is 3,700,000, which is
        // more than 3,600,000, so 1,000,000 is returned; at now 4,500,000 the result is -1. A null
        // or None type gives -1. A type not listed in the switch keeps a period of 0, so any
        // positive gap counts as due.
        if (refreshType != null && refreshType != SMInAppRefreshType.None) {
            long refreshPeriod = 0;
            switch (refreshType) {
                case Minutely:
                    refreshPeriod = 60000;
                    break;
                case Hourly:
                    refreshPeriod = 3600000;
                    break;
                case Daily:
                    refreshPeriod = 86400000;
                    break;
            }
            StorageManager storageManager = getStorageManager(context);

            long currentTimeStamp = getNow().getTime();
            String lastFetchDateString = storageManager.getString(inAppType + LAST_FETCH);
            // An empty stored string counts as never fetched (0). A non-numeric value makes
            // Long.parseLong throw.
            long lastFetch = !"".equals(lastFetchDateString) ? Long.parseLong(lastFetchDateString) : 0;

            return lastFetch == 0 ? 0 : ((currentTimeStamp - lastFetch) > refreshPeriod ? lastFetch : -1);
        }

        return -1;
    }

    void sendBroadcast(Context context, String notificationName, String extraName, Serializable values) {
        Intent intent = createIntent(notificationName);
        intent.putExtra(extraName, values);

        SMLog.i("SM_SDK", "Sending broadcast " + notificationName);
        SMLocalBroadcastManager.sendBroadcast(context, intent);
    }

    /**
     * Fetches from the server when the refresh period is over.
     */
    abstract void refresh(Context context);

    /**
     * The app came to the foreground: time to check for new content.
     */
    void onApplicationForeground(Activity activity) {
        // The application context is passed rather than the activity itself.
        refresh(activity.getApplicationContext());
    }

    /**
     * Stored as a decimal string, which getLastFetchIfDue reads back with Long.parseLong.
     */
    void saveLastFetch(Context context, long value) {
        StorageManager storageManager = getStorageManager(context);
        storageManager.putString(inAppType + LAST_FETCH, String.valueOf(value));
    }
}
