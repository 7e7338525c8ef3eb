package com.melvarel.sdk;

import java.util.Hashtable;

/**
 * Common fields for all message kinds; logicalType defaults to push.
 */
abstract class BaseMessage {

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
