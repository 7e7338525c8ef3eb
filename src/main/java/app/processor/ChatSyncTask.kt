package app.processor

import app.callbacks.ChatCallbacks
import app.media.Config
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.onEach
import subscriptions.SubscriptionTopic

/**
 * Keeps the processor's message store in step with the server: subscribes to the conversation's
 * new messages (SubscriptionManager.bindTopic) and adds each one (a message already there under
 * its id is replaced), then signals newMessageEvents. Ending the collection ends the subscription;
 * a failed subscription fails the flow, and ConnectionStateObserver starts it again later.
 */
class ChatSyncTask(private val chatProcessor: ChatCallbacks) : suspend () -> Flow<Any?> {
    override suspend fun invoke(): Flow<Any?> {
        val processor = chatProcessor as ChatProcessor
        val messages = Channel<Any>(Channel.UNLIMITED)
        processor.subscribeToNewMessagesUseCase.subscriptionManager.bindTopic(SubscriptionTopic.CONVERSATION, messages)
        return messages.consumeAsFlow().onEach { message ->
            processor.messagesHolder.addMessage(message as Config)
            processor.newMessageEvents.tryEmit(Unit)
        }
    }
}
