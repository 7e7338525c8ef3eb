/*
 * Stand-in for the Xiaomi GetApps install-referrer API (an optional add-on of the AppsFlyer SDK),
 * which no registry serves. There is no GetApps store on this host: a connection reports the
 * feature as not supported, and no referrer details are ever handed out.
 */
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
