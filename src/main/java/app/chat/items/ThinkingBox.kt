package app.chat.items

/** The progress row at the top of the chat list while older messages load. */
data class ThinkingBox(override val key: String) : ChatItem()
