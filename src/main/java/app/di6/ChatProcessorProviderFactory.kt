package app.di6

import app.processor.ChatProcessor

internal class ChatProcessorProviderFactory(private val owner: ServiceContainer) : Function0<() -> ChatProcessor> {
  /**
   * Gives a new chat processor on each call (the container's chatProcessor).
   */
  override fun invoke(): () -> ChatProcessor = { owner.chatProcessor }
}
