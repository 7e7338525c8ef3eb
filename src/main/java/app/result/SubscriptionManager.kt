package app.result

/** Keeps the chat's server subscriptions; [subscriptions.SubscriptionManagerImpl] is the implementation. */
interface SubscriptionManager
