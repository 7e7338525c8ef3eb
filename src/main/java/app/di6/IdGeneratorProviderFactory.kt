package app.di6

import app.chat.conversation.StringsConfigurationStorage

internal class IdGeneratorProviderFactory(private val owner: ServiceContainer) : Function0<StringsConfigurationStorage> {
  /**
   * The one store of the strings SdkFacade.setStrings sets.
   */
  override fun invoke(): StringsConfigurationStorage = StringsConfigurationStorage()
}
