package app.di6

import app.chat.ChatState
import kotlinx.coroutines.flow.MutableStateFlow

internal class ChatStateProviderFactory(private val owner: ServiceContainer) : Function0<MutableStateFlow<ChatState>> {
  /**
   * The one holder of the chat's state, idle at first.
   */
  override fun invoke(): MutableStateFlow<ChatState> = MutableStateFlow(ChatState.Idle)
}
