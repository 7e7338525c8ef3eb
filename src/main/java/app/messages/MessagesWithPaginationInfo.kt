package app.messages

import app.media.Config

/**
 * The conversation's messages, oldest first, and whether older ones are being loaded (the list then
 * shows a progress row at its top).
 */
data class MessagesWithPaginationInfo(
    val messages: List<Config>,
    val isActive: Boolean,
)
