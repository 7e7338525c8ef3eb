package app.processor

import app.callbacks.ChatCallbacks
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Starts the chat: loads the newest page of the conversation into the processor's message store
 * (messages already there, such as drafts sent meanwhile, stay), ends the loading state and emits
 * once. ConnectionStateObserver collects it; a failure goes to [StartChatErrorHandler].
 */
class StartChatTask(private val chatProcessor: ChatCallbacks) : suspend () -> Flow<Any?> {
    override suspend fun invoke(): Flow<Any?> = flow {
        val history = (chatProcessor as ChatProcessor).loadHistory(0L)
        chatProcessor.messagesHolder.transaction { current ->
            (history + current.filter { kept -> history.none { it.messageId == kept.messageId } })
                .sortedBy { it.timestampMillis }
        }
        chatProcessor.isLoading.value = false
        emit(Unit)
    }
}
