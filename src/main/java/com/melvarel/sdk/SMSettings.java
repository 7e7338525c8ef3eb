/*
 * Plain holder of the settings handed to SMManager.start and reload; its public fields are set
 * directly by the caller.
 */
package com.melvarel.sdk;

/**
 * Settings handed to SMManager.start and reload.
 */
public class SMSettings {

    public String WebServiceUrl = "";

    public String ClientId = "";

    public String PrivateKey = "";

    public String GoogleApplicationId = "";

    public SMClearCache ClearCacheIntervalValue = SMClearCache.Auto;

    public SMRemoteMessageDisplayType RemoteMessageDisplayType = SMRemoteMessageDisplayType.Automatic;

    /**
     * No default is set, so both refresh types stay null unless the caller sets them.
     */
    public SMInAppRefreshType InAppMessageRefreshType;

    public SMInAppRefreshType InAppContentRefreshType;

    public boolean LoadCacheAsynchronously;

    public boolean DoNotFetchTheToken;

    public boolean DoNotListenToThePush;

    public boolean ConfigureGeolocation;

    public boolean EnableNotifications = true;
}
