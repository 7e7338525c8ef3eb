package app.result

import kotlinx.coroutines.channels.Channel
import subscriptions.SubscriptionTopic

/** Keeps the chat's server subscriptions; [subscriptions.SubscriptionManagerImpl] is the implementation. */
interface SubscriptionManager {
    /**
     * Subscribes to [topic]: its values go to [onResult] until the subscriber closes it; a failed
     * subscription closes it with the error. A new bind of the topic replaces the previous one.
     */
    fun bindTopic(topic: SubscriptionTopic, onResult: Channel<Any>)
}
