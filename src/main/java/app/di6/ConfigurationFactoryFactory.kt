package app.di6

import chat.style.StyleMapper

internal class ConfigurationFactoryFactory(private val owner: ServiceContainer) : Function0<StyleMapper> {
  /**
   * A new mapper of the app's colours and texts into the chat's overrides per read.
   */
  override fun invoke(): StyleMapper = StyleMapper()
}
