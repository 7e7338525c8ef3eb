/*
 * Wraps the container's subscriptionManager in a new SubscriptionHolder each time the container
 * invokes this factory.
 */
package app.di6

import app.session.core.SubscriptionHolder

internal class SubscribeToNewMessagesUseCaseFactory(private val owner: ServiceContainer) : Function0<SubscriptionHolder> {
  /**
   * Holds the container's one subscription manager.
   */
  override fun invoke(): SubscriptionHolder = SubscriptionHolder(owner.subscriptionManager)
}
