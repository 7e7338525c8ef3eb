package app.di6

import app.media.ChatColors

internal class GetColorsConfigurationUseCaseFactory(private val owner: ServiceContainer) : Function0<() -> ChatColors> {
  /**
   * Each call gives the chat's colours with the ones SdkFacade.setColors stored laid over them.
   */
  override fun invoke(): () -> ChatColors = { owner.chatStyleProvider.provideColors(owner.configurationFactoryProvider.colorsConfiguration) }
}
