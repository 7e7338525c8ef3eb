package app.processor

import app.callbacks.ChatCallbacks
import app.media.MediaContent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Delivery receipts: after each pushed message (newMessageEvents) the conversation is marked
 * delivered up to the newest message of the other side; emits that message's time.
 */
class ChatEventsTask(private val chatProcessor: ChatCallbacks) : suspend () -> Flow<Any?> {
    override suspend fun invoke(): Flow<Any?> {
        val processor = chatProcessor as ChatProcessor
        return processor.newMessageEvents.map {
            val newest = processor.newestFromOtherSide() ?: return@map null
            processor.notifyMessageDeliveredUseCase.syncConversation(newest.timestampMillis)
            newest.timestampMillis
        }
    }
}

/** The newest stored message of the other side (not the user's own), which the receipts mark up to. */
internal fun ChatProcessor.newestFromOtherSide() = messagesHolder.snapshot().messages.lastOrNull { it.author != MediaContent }
