/*
 * Event recording that a message was received, with action PushReceived and the message id, origin
 * and data.
 */
package com.melvarel.sdk;

import java.util.Hashtable;

class SMEventPushReceived extends SMEventAction {

    SMEventPushReceived(String messageId, BaseMessage.LogicalType origin, Hashtable<String, String> data) {
        super(SMEventActionEnum.PushReceived, messageId, origin, data);
    }
}
