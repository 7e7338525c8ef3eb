package subscriptions

import java.util.concurrent.CancellationException
import kotlin.concurrent.withLock
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.cancel
import sdk.ErrorLogger

/**
 * Watches the subscriber's channel: the flow yields nothing and fails once the channel is closed
 * (the subscriber stopped collecting, or the topic failed), so [ResultErrorHandler] unbinds the topic.
 */
class ResultFlowCollector(private val onResult: Channel<Any>) : suspend () -> Flow<Any?> {
    override suspend fun invoke(): Flow<Any?> = callbackFlow {
        onResult.invokeOnClose { cause ->
            close(IllegalStateException("subscriber closed", cause.takeUnless { it is CancellationException }))
        }
        awaitClose()
    }
}

/** The subscriber watch yields no values. */
class ResultEventHandler : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) = Unit
}

/**
 * The subscriber of [topic] is gone: the topic's collectors stop and it is no longer bound. A
 * subscriber bound meanwhile (its channel still open) keeps the topic.
 */
class ResultErrorHandler(
    private val manager: SubscriptionManagerImpl,
    private val topic: SubscriptionTopic,
) : suspend (Throwable) -> Unit {
    override suspend fun invoke(error: Throwable) {
        ErrorLogger.info("subscription $topic ended: ${error.cause?.message ?: error.message}")
        manager.lock.withLock {
            val subscriber = manager.activeSubscriptions[topic] as Channel<*>?
            if (subscriber == null || subscriber.isClosedForSend) {
                manager.activeSubscriptions.remove(topic)
                manager.subscriptionListeners.remove(topic)?.cancel()
            }
        }
    }
}
