package app.di6

import data.ChatSessionDataProvider

internal class WidgetConfigRepositoryProviderFactory(private val owner: ServiceContainer) : Function0<ChatSessionDataProvider> {
  /**
   * The one session data provider every use case reads: signs in with the stored configuration.
   */
  override fun invoke(): ChatSessionDataProvider = ChatSessionDataProvider(owner.configurationRepository, owner.authenticationRepository)
}
