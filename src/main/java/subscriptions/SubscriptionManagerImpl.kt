package subscriptions

import app.flow.RestartableScope
import app.flow.launchSafely
import app.result.SubscriptionManager
import conversation.ConversationRepository
import dispatchers.DispatchersProvider
import impl.ConversationEventsFlow
import impl.ConversationRepositoryImpl
import impl.ConversationUpdatesFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.runBlocking
import network.InternetConnectionStatusChecker
import pc.x_2
import session.Repository
import subscription.ConversationSubscription
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReentrantLock

class SubscriptionManagerImpl(
    val conversationRepository: ConversationRepository,
    val internetConnectionStatusChecker: InternetConnectionStatusChecker,
    val dispatchersProvider: DispatchersProvider,
    val sessionDataProvider: Repository
) : SubscriptionManager {
    val subscriptions = ConcurrentHashMap<SubscriptionTopic, Any>()
    val jobs = ConcurrentHashMap<SubscriptionTopic, CoroutineScope>()
    val scope = RestartableScope()
    val lock = ReentrantLock()

    override fun bindTopic(
        topic: SubscriptionTopic,
        onResult: x_2<Any>
    ) {
        val restartableScope = RestartableScope(dispatchersProvider.dispatcher)
        when (topic) {
            SubscriptionTopic.CONVERSATION -> {
                // Blocks the calling thread until session data has loaded; the conversation and
                // user ids come from it.
                val sessionData = runBlocking { sessionDataProvider.loadSessionData() }

                val conversationId = sessionData.conversationId
                val userId = sessionData.userId
                // The cast assumes the injected repository is ConversationRepositoryImpl; any
                // other implementation throws ClassCastException here.
                val repository = conversationRepository as ConversationRepositoryImpl
                val subscription = ConversationSubscription(conversationId)
                val client = repository.clientProvider.getClient()
                val events = client.R(subscription).d()
                val topicFlow = ConversationUpdatesFlow(ConversationEventsFlow(events, client), repository, userId)
                    .flowOn(repository.dispatchersProvider.dispatcher)
                // Both collectors run in the new scope. Topic errors go to onResult, while errors
                // from the onResult collector are passed back to this manager with the topic.
                restartableScope.launchSafely(
                    block = TopicFlowCollector(topicFlow),
                    onEach = TopicEventHandler(this),
                    onError = TopicErrorHandler(onResult)
                )
                restartableScope.launchSafely(
                    block = ResultFlowCollector(onResult),
                    onEach = ResultEventHandler(),
                    onError = ResultErrorHandler(this, topic)
                )
                // The lock keeps cancel-and-replace atomic, so concurrent binds for the same topic
                // each cancel the scope they replace. Collection has already started before
                // registration.
                lock.lock()
                try {
                    // Replace the scope previously bound to this topic
                    jobs[topic]?.cancel()
                    jobs[topic] = restartableScope
                } finally {
                    lock.unlock()
                }
            }
        }
    }
}
