package com.melvarel.sdk;

import java.util.Hashtable;

/**
 * An event about one message (push, In-App message or In-App content).
 */
class SMEventAction extends SMEvent {

    String PushID;

    BaseMessage.LogicalType origin;

    SMEventAction(SMEventActionEnum action, String messageId, BaseMessage.LogicalType origin, Hashtable<String, String> data) {
        super(action);
        this.PushID = messageId;
        this.origin = origin;
        this.Data = data;
    }
}
