package app.di6

import app.session.core.ResourceHolder

internal class ResourceHolderProvider(private val owner: ServiceContainer) : Function0<ResourceHolder> {
  /**
   * Every invoke yields a new ResourceHolder that wraps chatProcessorMessagesHolder.
   */
  override fun invoke(): ResourceHolder =
      ResourceHolder(owner.chatProcessorMessagesHolder)
}
