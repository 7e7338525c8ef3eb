package app.di6

import app.media.ChatStrings

internal class GetStringsConfigurationUseCaseFactory(private val owner: ServiceContainer) : Function0<() -> ChatStrings> {
  /**
   * Each call gives the chat's strings with the ones SdkFacade.setStrings stored laid over them.
   */
  override fun invoke(): () -> ChatStrings = { owner.chatStyleProvider.provideStrings(owner.idGeneratorProvider.stringsConfiguration) }
}
