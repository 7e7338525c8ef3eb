package app.chat.mapper

import app.chat.items.ChatItem
import app.media.Config

/** Turns the conversation's messages, grouped by author and day, into the rows of the chat list. */
interface ItemMapper {
    fun mapToItems(messages: List<List<Config>>): List<ChatItem>
}
