package app.chat.items

import app.model.Timestamp
import profileaddress.GroupPosition
import profileaddress.MessageStatus

/** One row of the chat list. */
abstract class ChatItem {
    abstract val key: String
}

/** A row that shows one message. */
abstract class MessageItem : ChatItem() {
    abstract val messageId: String
    abstract val timestampMillis: Long
    abstract val author: Timestamp
    abstract val status: MessageStatus?
    abstract val groupPosition: GroupPosition
    abstract val showDetails: Boolean
}

