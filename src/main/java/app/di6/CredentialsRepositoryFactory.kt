package app.di6

import app.chat.conversation.ConfigurationRepository

internal class CredentialsRepositoryFactory(private val owner: ServiceContainer) : Function0<ConfigurationRepository> {
  /**
   * A repository over the stored configuration, which holds the user's identity (SdkFacade.setConfiguration).
   */
  override fun invoke(): ConfigurationRepository = owner.configurationRepository
}
