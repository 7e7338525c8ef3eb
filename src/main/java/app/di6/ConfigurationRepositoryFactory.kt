package app.di6

import app.chat.conversation.ConfigurationRepository

internal class ConfigurationRepositoryFactory(private val owner: ServiceContainer) : Function0<ConfigurationRepository> {
  /**
   * A repository over the container's one configuration store.
   */
  override fun invoke(): ConfigurationRepository = ConfigurationRepository(owner.configurationRepositoryProvider)
}
