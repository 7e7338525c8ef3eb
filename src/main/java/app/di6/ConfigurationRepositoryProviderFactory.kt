package app.di6

import app.chat.conversation.ConfigurationStorage

internal class ConfigurationRepositoryProviderFactory(private val owner: ServiceContainer) : Function0<ConfigurationStorage> {
  /**
   * The one store of the configuration SdkFacade.setConfiguration sets.
   */
  override fun invoke(): ConfigurationStorage = ConfigurationStorage()
}
