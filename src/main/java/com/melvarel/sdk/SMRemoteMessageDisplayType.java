package com.melvarel.sdk;

/**
 * How a push received while the app is in the foreground is shown: Automatic shows its message at
 * once, NotificationOnly posts a notification, None shows nothing.
 */
public enum SMRemoteMessageDisplayType {
    Automatic,
    NotificationOnly,
    None
}
