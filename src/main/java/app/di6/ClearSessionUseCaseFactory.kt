package app.di6

import app.session.core.SessionClearer

internal class ClearSessionUseCaseFactory(private val owner: ServiceContainer) : Function0<SessionClearer> {
  /**
   * Clears the subscriptions, the session, both Apollo clients and the referral sender.
   */
  override fun invoke(): SessionClearer = SessionClearer(
      owner.subscriptionManager,
      owner.graphqlClientProvider,
      owner.downloadFileUseCaseHolder,
      owner.widgetConfigRepositoryProvider,
      owner.setReferralActionHelper
  )
}
