/*
 * Event recording that a message was opened, sent with action PushOpened; the second constructor
 * serves In-App contents, fixing the origin to inAppContent and adding the display mode.
 */
package com.melvarel.sdk;

import java.util.Hashtable;

class SMEventPushOpened extends SMEventAction {

    /**
     * Set only for an In-App content.
     */
    SMInAppContent.DisplayMode displayMode;

    SMEventPushOpened(String messageId, BaseMessage.LogicalType origin, Hashtable<String, String> data) {
        super(SMEventActionEnum.PushOpened, messageId, origin, data);
    }

    SMEventPushOpened(String messageId, Hashtable<String, String> data, SMInAppContent.DisplayMode displayMode) {
        this(messageId, BaseMessage.LogicalType.inAppContent, data);
        this.displayMode = displayMode;
    }
}
