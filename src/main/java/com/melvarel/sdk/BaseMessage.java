/*
 * Serializable base for push, in-app message and in-app content messages, holding title, text, id,
 * optional string data and the logical type, which defaults to push.
 */
package com.melvarel.sdk;

import java.io.Serializable;
import java.util.Hashtable;

abstract class BaseMessage implements Serializable {

    //region property

    String title = "";
    String message = "";
    String messageId = "";
    Hashtable<String, String> data = null;
    LogicalType logicalType = LogicalType.push;

    //endregion

    //region enum

    enum LogicalType{
        push,
        inAppMessage,
        inAppContent
    }

    //endregion
}
