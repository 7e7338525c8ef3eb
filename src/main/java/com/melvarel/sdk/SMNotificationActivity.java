package com.melvarel.sdk;

/**
 * Default activity opened by a tapped notification: it shows the push's message.
 */
public class SMNotificationActivity extends SMBaseActivity {
}
