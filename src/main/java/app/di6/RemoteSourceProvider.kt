/*
 * Creates a new ColorsConfigurationRepository per invoke, passing it the container's
 * configurationFactoryProvider.
 */
package app.di6

import app.chat.conversation.ColorsConfigurationRepository

internal class RemoteSourceProvider(private val owner: ServiceContainer) :
    Function0<ColorsConfigurationRepository> {
  override fun invoke(): ColorsConfigurationRepository =
      ColorsConfigurationRepository(owner.configurationFactoryProvider)
}
