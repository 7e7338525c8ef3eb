package com.melvarel.sdk;

/**
 * Kept for SMManager.setNotificationCallback, which no longer uses it.
 */
@Deprecated
public interface SMNotificationCallback {
}
