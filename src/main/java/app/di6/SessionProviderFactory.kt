package app.di6

import app.data.Repository

internal class SessionProviderFactory(private val owner: ServiceContainer) : Function0<Repository> {
  /**
   * The container's one session data provider (widgetConfigRepositoryProvider).
   */
  override fun invoke(): Repository = owner.widgetConfigRepositoryProvider
}
