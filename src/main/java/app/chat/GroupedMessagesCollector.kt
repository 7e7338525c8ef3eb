/*
 * Turns a paginated message history into chat items for the downstream collector. Temporary
 * unsupported messages are filtered first. The rest is split into groups that share sender and
 * day, and the view model's mapper converts those groups. For an active history, a ThinkingBox
 * goes first, and one list is emitted per value.
 */
package app.chat

import app.chat.items.ChatItem
import app.chat.items.ThinkingBox
import app.media.Config
import app.media.MessagePersistence as MessageType
import app.messages.MessagesWithPaginationInfo
import app.media.UnsupportedMessage
import app.media.MediaContent as UserSender
import app.flow.isSameDay as isSameDate
import java.util.UUID
import kotlinx.coroutines.flow.FlowCollector

class GroupedMessagesCollector(
    @JvmField val downstream: FlowCollector<List<ChatItem>>,
    @JvmField val viewModel: ChatViewModel
) : FlowCollector<MessagesWithPaginationInfo> {
    override suspend fun emit(value: MessagesWithPaginationInfo) {
        val isActive = value.isActive
        val history = value.messages

        val lastTemporaryIndex = history.indexOfLast {
            it is UnsupportedMessage && it.persistence == MessageType.TEMPORARY
        }
        val lastNonUserIndex = history.indexOfLast { it.author != UserSender }
        // True when a message whose author is not UserSender comes after the newest temporary one.
        // Example: a temporary message at index 1 and a non-user message at 3 give 3 > 1, so the
        // temporary message is dropped. If neither kind is present, both indices are -1 and the
        // result is false.
        val thinkingBoxBetweenMessages = lastNonUserIndex > lastTemporaryIndex

        val filteredHistory = mutableListOf<Config>()

        // Keeps only the newest temporary message, and only if no message from another sender follows it.
        fun Config.addToHistoryIfNeeded(index: Int) {
            when (this) {
                is UnsupportedMessage -> when (persistence) {
                    MessageType.PERSISTENT -> filteredHistory.add(this)
                    MessageType.TEMPORARY -> if (index == lastTemporaryIndex && !thinkingBoxBetweenMessages) {
                        filteredHistory.add(this)
                    }
                }
                else -> filteredHistory.add(this)
            }
        }

        history.forEachIndexed { index, it -> it.addToHistoryIfNeeded(index) }

        // afterConfig is the item just before this one in filteredHistory, and a missing neighbour
        // never groups.
        fun Config.isGrouped(afterConfig: Config?): Boolean {
            return if (afterConfig != null) {
                val isDateTheSame = isSameDate(afterConfig.timestampMillis, timestampMillis)
                val isSender = afterConfig.author == author
                isDateTheSame && isSender
            } else {
                false
            }
        }

        val groupedConfigs = mutableListOf<List<Config>>()

        // Splits the history into runs of messages with matching sender and date.
        var isCurrentConfigFirstFromGroup = true
        filteredHistory.forEachIndexed { index, currentConfig ->
            val afterConfig = filteredHistory.getOrNull(index - 1)
            isCurrentConfigFirstFromGroup = !currentConfig.isGrouped(afterConfig)

            // A group starts wherever the previous item differs in sender or day. takeWhile then
            // collects the following items while each still matches currentConfig, stopping at the
            // first one that doesn't.
            if (isCurrentConfigFirstFromGroup) {
                val group = filteredHistory.subList(index, filteredHistory.size).takeWhile {
                    currentConfig.isGrouped(it)
                }
                groupedConfigs.add(group)
            }

            isCurrentConfigFirstFromGroup = true
        }

        val items = with(viewModel.chatItemsMapper) {
            if (isActive) {
                // A random UUID gives each emission's ThinkingBox a new id.
                listOf(
                    ThinkingBox(UUID.randomUUID().toString())
                ) + mapToItems(groupedConfigs)
            } else {
                mapToItems(groupedConfigs)
            }
        }

        downstream.emit(items)
    }
}
