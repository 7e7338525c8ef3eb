package app.di6

import app.chat.mapper.ChatItemMapper

internal class ChatItemsMapperFactory(private val owner: ServiceContainer) : Function0<ChatItemMapper> {
  /**
   * Rows are laid out by the stored layout configuration.
   */
  override fun invoke(): ChatItemMapper = ChatItemMapper(owner.getLayoutConfigurationUseCase)
}
