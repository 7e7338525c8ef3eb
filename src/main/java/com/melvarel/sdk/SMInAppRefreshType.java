package com.melvarel.sdk;

/**
 * How often In-App messages or contents are fetched from the server.
 */
public enum SMInAppRefreshType {
    None,
    Minutely,
    Hourly,
    Daily
}
