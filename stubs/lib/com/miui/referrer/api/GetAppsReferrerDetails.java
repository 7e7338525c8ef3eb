/*
 * Stand-in for the Xiaomi GetApps install-referrer API (an optional add-on of the AppsFlyer SDK),
 * which no registry serves. There is no GetApps store on this host: a connection reports the
 * feature as not supported, and no referrer details are ever handed out.
 */
package com.miui.referrer.api;

public final class GetAppsReferrerDetails {
    private final String installReferrer;
    private final String installVersion;
    private final long referrerClickTimestampSeconds;
    private final long installBeginTimestampSeconds;

    GetAppsReferrerDetails(String installReferrer, String installVersion, long clickSeconds, long installSeconds) {
        this.installReferrer = installReferrer;
        this.installVersion = installVersion;
        this.referrerClickTimestampSeconds = clickSeconds;
        this.installBeginTimestampSeconds = installSeconds;
    }

    public String getInstallReferrer() { return installReferrer; }

    public String getInstallVersion() { return installVersion; }

    public long getReferrerClickTimestampSeconds() { return referrerClickTimestampSeconds; }

    public long getReferrerClickTimestampServerSeconds() { return referrerClickTimestampSeconds; }

    public long getInstallBeginTimestampSeconds() { return installBeginTimestampSeconds; }

    public long getInstallBeginTimestampServerSeconds() { return installBeginTimestampSeconds; }
}
