package subscriptions

/** What a subscriber of [SubscriptionManagerImpl.bindTopic] listens to: the conversation's new messages. */
enum class SubscriptionTopic {
    CONVERSATION,
}
