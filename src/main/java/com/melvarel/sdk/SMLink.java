package com.melvarel.sdk;

/**
 * A link of an In-App content; it runs like a button.
 */
public class SMLink extends SMNotificationButton {
}
