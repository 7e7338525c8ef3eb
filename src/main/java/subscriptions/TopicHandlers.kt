package subscriptions

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow

/** Gives the flow of a bound topic to the collector SubscriptionManagerImpl.bindTopic starts. */
class TopicFlowCollector(private val topicFlow: Flow<Any?>) : suspend () -> Flow<Any?> {
    override suspend fun invoke(): Flow<Any?> = topicFlow
}

/** Hands each value of [topic] to the subscriber bound to it now (none once the session is cleared). */
class TopicEventHandler(
    private val manager: SubscriptionManagerImpl,
    private val topic: SubscriptionTopic,
) : suspend (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(value: Any?) {
        val subscriber = manager.activeSubscriptions[topic] as SendChannel<Any>? ?: return
        if (value != null) subscriber.trySend(value)
    }
}

/** The topic's flow failed: the subscriber's channel closes with the error, so its collection fails with it. */
class TopicErrorHandler(private val onResult: Channel<Any>) : suspend (Throwable) -> Unit {
    override suspend fun invoke(error: Throwable) {
        onResult.close(error)
    }
}
