package app.processor

import app.callbacks.ChatCallbacks
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Read receipts: while the chat is open, each change of the message store (messagesFlow) marks
 * the conversation read up to the newest message of the other side, once per newer message;
 * emits the time marked, or null when nothing new was read.
 */
class ChatUpdatesTask(private val chatProcessor: ChatCallbacks) : suspend () -> Flow<Any?> {
    private var readUpTo = Long.MIN_VALUE

    override suspend fun invoke(): Flow<Any?> {
        val processor = chatProcessor as ChatProcessor
        return processor.messagesFlow.map {
            val newest = processor.newestFromOtherSide()
            if (newest == null || newest.timestampMillis <= readUpTo) return@map null
            processor.notifyMessageReadUseCase.syncLatestConversation(newest.timestampMillis)
            readUpTo = newest.timestampMillis
            readUpTo
        }
    }
}
