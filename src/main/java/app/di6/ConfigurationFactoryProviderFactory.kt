package app.di6

import app.chat.conversation.ColorsConfigurationStorage

internal class ConfigurationFactoryProviderFactory(private val owner: ServiceContainer) : Function0<ColorsConfigurationStorage> {
  /**
   * The one store of the colours SdkFacade.setColors sets.
   */
  override fun invoke(): ColorsConfigurationStorage = ColorsConfigurationStorage()
}
