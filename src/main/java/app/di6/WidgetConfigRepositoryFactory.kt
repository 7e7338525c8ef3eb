package app.di6

import app.chat.conversation.WidgetConfigRepository

internal class WidgetConfigRepositoryFactory(private val owner: ServiceContainer) : Function0<WidgetConfigRepository> {
  /**
   * A new WidgetConfigRepository per read.
   */
  override fun invoke(): WidgetConfigRepository = WidgetConfigRepository(owner.dispatchersProvider)
}
