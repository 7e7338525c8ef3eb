package app.messages

import app.flow.createSharedFlow
import app.media.Button
import app.media.CallButtonTemplate
import app.media.CarouselTemplate
import app.media.Config
import app.media.DeletedMessage
import app.media.FileMessage
import app.media.MediaMessage
import app.media.MentionedMessage
import app.media.MessageStatus
import app.media.PollMessage
import app.media.TextMessage
import app.media.UnsupportedMessage
import app.media.VideoMessage
import app.media.VoiceMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The chat processor's store of the conversation's messages, oldest first. A message is found by
 * its server id or by the draft id it was sent under; each change is signalled on
 * [observeMessages] (which also gives the current state to a new collector).
 */
class ChatMessagesHolder {
    private val mutex = Mutex()
    private var messages: List<Config> = emptyList()
    private val changes = createSharedFlow().apply { tryEmit(Unit) }

    /** True while older messages are being loaded. */
    @Volatile
    var isLoadingHistory = false
        set(value) {
            field = value
            changes.tryEmit(Unit)
        }

    fun observeMessages(): Flow<Unit> = changes

    fun snapshot() = MessagesWithPaginationInfo(messages, isLoadingHistory)

    /** Adds [message], or replaces the one with its id or draft id (a sent draft coming back from the server). */
    suspend fun addMessage(message: Config) = transaction { list ->
        val index = list.indexOfFirst { it.matches(message.messageId) || (message.draftId != null && it.matches(message.draftId!!)) }
        if (index < 0) {
            (list + message).sortedBy { it.timestampMillis }
        } else {
            list.toMutableList().apply { set(index, message) }
        }
    }

    suspend fun findMessage(id: String): Config? = mutex.withLock { messages.firstOrNull { it.matches(id) } }

    suspend fun findFileMessage(id: String): MediaMessage? =
        mutex.withLock { messages.firstOrNull { it is MediaMessage && (it.matches(id) || it.fileId == id) } as MediaMessage? }

    /** The send of [id] failed: it shows as not sent, with a retry. */
    suspend fun markAsFailed(id: String) = setStatus(id, MessageStatus.ERROR)

    /** [id] is being sent again. */
    suspend fun resetMessage(id: String) = setStatus(id, MessageStatus.UPLOADING)

    /** Applies [update] to the messages and signals the change. */
    suspend fun transaction(update: (List<Config>) -> List<Config>) {
        mutex.withLock { messages = update(messages) }
        changes.tryEmit(Unit)
    }

    private suspend fun setStatus(id: String, status: MessageStatus) = transaction { list ->
        list.map { if (it.matches(id)) it.withStatus(status) else it }
    }

    private fun Config.matches(id: String) = messageId == id || draftId == id

    private fun Config.withStatus(status: MessageStatus): Config = when (this) {
        is TextMessage -> copy(messageStatus = status)
        is Button -> copy(messageStatus = status)
        is MentionedMessage -> copy(messageStatus = status)
        is PollMessage -> copy(messageStatus = status)
        is VoiceMessage -> copy(messageStatus = status)
        is FileMessage -> copy(messageStatus = status)
        is VideoMessage -> copy(messageStatus = status)
        is CallButtonTemplate -> copy(messageStatus = status)
        is CarouselTemplate -> copy(messageStatus = status)
        is MediaMessage -> copy(messageStatus = status)
        is DeletedMessage -> copy(messageStatus = status)
        is UnsupportedMessage -> copy(messageStatus = status)
    }
}
