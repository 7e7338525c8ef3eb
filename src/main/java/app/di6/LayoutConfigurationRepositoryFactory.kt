package app.di6

import app.chat.conversation.LayoutConfigurationRepository

internal class LayoutConfigurationRepositoryFactory(private val owner: ServiceContainer) : Function0<LayoutConfigurationRepository> {
  /**
   * A repository over the container's one layout store.
   */
  override fun invoke(): LayoutConfigurationRepository = LayoutConfigurationRepository(owner.layoutConfigurationRepositoryProvider)
}
