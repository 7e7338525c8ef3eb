/*
 * Binds a subscription topic to a result channel by starting coroutine collectors in a fresh
 * RestartableScope. For CONVERSATION it loads session data while blocking, then subscribes to new
 * messages for that conversation through the gateway's client. Two collectors run: one sends topic
 * events to TopicEventHandler, and the other reads onResult. The new scope and channel then
 * replace the topic's earlier entries while the lock is held.
 */
package subscriptions

import app.flow.RestartableScope
import app.flow.FlowHelpers
import app.result.SubscriptionManager
import app.conversation.ConversationRepository
import app.concurrency.DispatchersProvider
import app.chat.conversation.ConversationGateway
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.runBlocking
import app.device.InternetConnectionStatusChecker
import app.data.Repository
import api.NewMessageSubscription as ConversationSubscription
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReentrantLock

class SubscriptionManagerImpl(
    val conversationRepository: ConversationRepository,
    val internetConnectionStatusChecker: InternetConnectionStatusChecker,
    val dispatchersProvider: DispatchersProvider,
    val sessionDataProvider: Repository
) : SubscriptionManager {
    /**
     * Maps each topic to the channel from its latest bind.
     */
    val activeSubscriptions = ConcurrentHashMap<SubscriptionTopic, Any>()
    /**
     * Maps each topic to the scope running its collectors; a rebind cancels the stored scope
     * before replacing it.
     */
    val subscriptionListeners = ConcurrentHashMap<SubscriptionTopic, CoroutineScope>()
    val subscriptionState = RestartableScope()
    /**
     * Held only around the cancel-and-replace of both map entries, not while the collectors start.
     */
    val lock = ReentrantLock()

    override fun bindTopic(
        topic: SubscriptionTopic,
        onResult: Channel<Any>
    ) {
        val restartableScope = RestartableScope(dispatchersProvider.dispatcher)
        when (topic) {
            SubscriptionTopic.CONVERSATION -> {
                // runBlocking holds the calling thread until the session data loads.
                val sessionData = runBlocking { sessionDataProvider.loadSessionData() }

                val conversationId = sessionData.conversationId
                val userId = sessionData.userId
                // The cast assumes the injected repository is ConversationGateway; any
                // other implementation throws ClassCastException here.
                val repository = conversationRepository as ConversationGateway
                val subscription = ConversationSubscription(conversationId)
                val client = repository.apolloClient()
                val events = client.subscription(subscription).toFlow()
                val topicFlow = ConversationUpdatesFlow(ConversationEventsFlow(events), repository, userId)
                    .flowOn(repository.dispatchers.dispatcher)
                // Topic flow errors go to TopicErrorHandler with onResult, while errors from
                // reading onResult go to ResultErrorHandler with this manager and topic.
                FlowHelpers.collectFlow(restartableScope,
                    flowProvider = TopicFlowCollector(topicFlow),
                    collector = TopicEventHandler(this, topic),
                    onError = TopicErrorHandler(onResult)
                )
                FlowHelpers.collectFlow(restartableScope,
                    flowProvider = ResultFlowCollector(onResult),
                    collector = ResultEventHandler(),
                    onError = ResultErrorHandler(this, topic)
                )
                // The new collectors are already running when the old scope is cancelled, so both
                // can be active for a moment.
                lock.lock()
                try {
                    // Replace the scope previously bound to this topic
                    subscriptionListeners[topic]?.cancel()
                    subscriptionListeners[topic] = restartableScope
                    activeSubscriptions[topic] = onResult
                } finally {
                    lock.unlock()
                }
            }
        }
    }
}
