package app.di6

import app.chat.conversation.LayoutConfigurationStorage

internal class LayoutConfigurationRepositoryProviderFactory() : Function0<LayoutConfigurationStorage> {
  /**
   * The one store of the layout SdkFacade.setLayoutConfiguration sets.
   */
  override fun invoke(): LayoutConfigurationStorage = LayoutConfigurationStorage()
}
