/*
 * Event for a tap on a message button, carrying the button's id, label and data next to the
 * message id, origin and data it inherits from SMEventAction.
 */
package com.melvarel.sdk;

import java.util.Hashtable;

/**
 * A tap on a button of a message.
 */
class SMEventButtonClick extends SMEventAction {

    String BtnID;

    String BtnLabel;

    Hashtable<String, String> BtnData;

    SMEventButtonClick(String buttonId, String buttonLabel, String messageId, BaseMessage.LogicalType origin, Hashtable<String, String> messageData, Hashtable<String, String> buttonData) {
        // Defaults the action to ClickButton; the other constructor lets subclasses such as
        // SMEventMedia pass their own action.
        this(SMEventActionEnum.ClickButton, buttonId, buttonLabel, messageId, origin, messageData, buttonData);
    }

    SMEventButtonClick(SMEventActionEnum action, String buttonId, String buttonLabel, String messageId, BaseMessage.LogicalType origin, Hashtable<String, String> messageData, Hashtable<String, String> buttonData) {
        super(action, messageId, origin, messageData);
        this.BtnID = buttonId;
        this.BtnLabel = buttonLabel;
        this.BtnData = buttonData;
    }
}
